/*
 * Carries one order as a plain mutable bean: header values set one by one, a list of Vendex22VO
 * rows in venEx02vo, a list of Vendex33VO rows in venEx03vo, and three description strings. Only
 * the default constructor exists, so every field starts null except tipven_vex1, which starts at
 * 0. No method computes, validates or cross-checks any value; totals, discounts and dates hold
 * whatever the caller set.
 */
package br.syvarex.plusmobile.vo;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class Vendex11VO {

    private Long rota_vex1;
    /**
     * formapg_vex1 is a separate field from formpg_vex1 below, and nothing copies one into the
     * other.
     */
    private Long formapg_vex1;
    /**
     * Stored apart from dtemis_vex1: setting the date does not refresh this string, so the caller
     * must keep both in step.
     */
    private String dtemis_vex1_formatada;
    /**
     * Held as given; no method derives it from descon_vex1 or the totals, or applies it to them.
     */
    private Double porcentDesconto;
    private Long pedido_vex1;    // <NUMERO DO PEDIDO >
    private Long pedido_remt;
    private Long codloj_vex1;    // <LOJA >
    private Long vended_vex1;    // <CODIGO DO VENDEDOR >
    private Long client_vex1;    // <CODIGO DO CLIENTE >
    /**
     * Primitive int, so it reads 0 rather than null when never set, unlike the other numeric
     * fields.
     */
    private int tipven_vex1;     // <Tipo de Venda >
    /**
     * ttvend_vex1 and vlrtot_vex1 are distinct fields; the class never sets one from the other,
     * nor subtracts descon_vex1 from either.
     */
    private Double ttvend_vex1;  // <Total da Venda (R$) >
    private Double descon_vex1;  // <Total de Descontos Para o Cliente (R$) >
    private Double vlrtot_vex1;  // <Total da Venda (R$) >
    private Long condic_vex1;    // <Condição >
    private Long formpg_vex1;    // <Código da Forma de Pagamento >
    private Double entrad_vex1;  // <Valor Cobrado de Entrada(R$) >
    private Double debt01_vex1;  // <Valor das Parcelas(R$) >
    private Long qdedes_vex1;    // <Total de Itens dos Pedidos >
    private Long prazos_vex1;    // <Prazos das Parcelas >
    private Long tabpre_vex1;
    private String obs001_vex1;  // <Observações >
    /**
     * Both dates keep the java.sql.Date reference passed in, so later changes to that object by
     * the caller appear here.
     */
    private Date dtprev_vex1;    // <Data prevista >
    private Date dtemis_vex1;    // <Data de Emissão >
    private Long situac_vex1;    // <Situação >

    /**
     * Each Vendex22VO and Vendex33VO carries its own pedido, codloj and vended fields; nothing
     * here keeps them equal to pedido_vex1, codloj_vex1 and vended_vex1.
     */
    private List<Vendex22VO> venEx02vo;
    private List<Vendex33VO> venEx03vo;
    private String descri_rota;
    private String descri_cliente;
    private String descri_forma_pg;

    public Long getRota_vex1() {
        return rota_vex1;
    }

    public void setRota_vex1(Long rota_vex1) {
        this.rota_vex1 = rota_vex1;
    }

    public Long getFormapg_vex1() {
        return formapg_vex1;
    }

    public void setFormapg_vex1(Long formapg_vex1) {
        this.formapg_vex1 = formapg_vex1;
    }

    public String getDtemis_vex1_formatada() {
        return dtemis_vex1_formatada;
    }

    public void setDtemis_vex1_formatada(String dtemis_vex1_formatada) {
        this.dtemis_vex1_formatada = dtemis_vex1_formatada;
    }

    public Double getPorcentDesconto() {
        return porcentDesconto;
    }

    public void setPorcentDesconto(Double porcentDesconto) {
        this.porcentDesconto = porcentDesconto;
    }

    public Long getPedido_vex1() {
        return pedido_vex1;
    }

    public void setPedido_vex1(Long pedido_vex1) {
        this.pedido_vex1 = pedido_vex1;
    }

    public Long getPedido_remt() {
        return pedido_remt;
    }

    public void setPedido_remt(Long pedido_remt) {
        this.pedido_remt = pedido_remt;
    }

    public Long getCodloj_vex1() {
        return codloj_vex1;
    }

    public void setCodloj_vex1(Long codloj_vex1) {
        this.codloj_vex1 = codloj_vex1;
    }

    public Long getVended_vex1() {
        return vended_vex1;
    }

    public void setVended_vex1(Long vended_vex1) {
        this.vended_vex1 = vended_vex1;
    }

    public Long getClient_vex1() {
        return client_vex1;
    }

    public void setClient_vex1(Long client_vex1) {
        this.client_vex1 = client_vex1;
    }

    public int getTipven_vex1() {
        return tipven_vex1;
    }

    public void setTipven_vex1(int tipven_vex1) {
        this.tipven_vex1 = tipven_vex1;
    }

    public Double getTtvend_vex1() {
        return ttvend_vex1;
    }

    public void setTtvend_vex1(Double ttvend_vex1) {
        this.ttvend_vex1 = ttvend_vex1;
    }

    public Double getDescon_vex1() {
        return descon_vex1;
    }

    public void setDescon_vex1(Double descon_vex1) {
        this.descon_vex1 = descon_vex1;
    }

    public Double getVlrtot_vex1() {
        return vlrtot_vex1;
    }

    public void setVlrtot_vex1(Double vlrtot_vex1) {
        this.vlrtot_vex1 = vlrtot_vex1;
    }

    public Long getCondic_vex1() {
        return condic_vex1;
    }

    public void setCondic_vex1(Long condic_vex1) {
        this.condic_vex1 = condic_vex1;
    }

    public Long getFormpg_vex1() {
        return formpg_vex1;
    }

    public void setFormpg_vex1(Long formpg_vex1) {
        this.formpg_vex1 = formpg_vex1;
    }

    public Double getEntrad_vex1() {
        return entrad_vex1;
    }

    public void setEntrad_vex1(Double entrad_vex1) {
        this.entrad_vex1 = entrad_vex1;
    }

    public Double getDebt01_vex1() {
        return debt01_vex1;
    }

    public void setDebt01_vex1(Double debt01_vex1) {
        this.debt01_vex1 = debt01_vex1;
    }

    public Long getQdedes_vex1() {
        return qdedes_vex1;
    }

    public void setQdedes_vex1(Long qdedes_vex1) {
        this.qdedes_vex1 = qdedes_vex1;
    }

    public Long getPrazos_vex1() {
        return prazos_vex1;
    }

    public void setPrazos_vex1(Long prazos_vex1) {
        this.prazos_vex1 = prazos_vex1;
    }

    public Long getTabpre_vex1() {
        return tabpre_vex1;
    }

    public void setTabpre_vex1(Long tabpre_vex1) {
        this.tabpre_vex1 = tabpre_vex1;
    }

    public String getObs001_vex1() {
        return obs001_vex1;
    }

    public void setObs001_vex1(String obs001_vex1) {
        this.obs001_vex1 = obs001_vex1;
    }

    public Date getDtprev_vex1() {
        return dtprev_vex1;
    }

    public void setDtprev_vex1(Date dtprev_vex1) {
        this.dtprev_vex1 = dtprev_vex1;
    }

    public Date getDtemis_vex1() {
        return dtemis_vex1;
    }

    public void setDtemis_vex1(Date dtemis_vex1) {
        this.dtemis_vex1 = dtemis_vex1;
    }

    public Long getSituac_vex1() {
        return situac_vex1;
    }

    public void setSituac_vex1(Long situac_vex1) {
        this.situac_vex1 = situac_vex1;
    }

    /**
     * Returns the stored list itself, which is null until setVenEx02vo runs, unlike getVenEx03vo.
     */
    public List<Vendex22VO> getVenEx02vo() {
        return venEx02vo;
    }

    public void setVenEx02vo(List<Vendex22VO> venEx02vo) {
        this.venEx02vo = venEx02vo;
    }

    /**
     * When the field is null, each call returns a new empty ArrayList that is never stored, so
     * entries added to it are not kept. Call setVenEx03vo to attach a list that keeps its entries.
     */
    public List<Vendex33VO> getVenEx03vo() {
        return venEx03vo == null ? new ArrayList<Vendex33VO>() : venEx03vo;
    }

    /**
     * Passing null clears the field, after which the getter again hands out fresh empty lists.
     */
    public void setVenEx03vo(List<Vendex33VO> venEx03vo) {
        this.venEx03vo = venEx03vo;
    }

    public String getDescri_rota() {
        return descri_rota;
    }

    public void setDescri_rota(String descri_rota) {
        this.descri_rota = descri_rota;
    }

    public String getDescri_cliente() {
        return descri_cliente;
    }

    public void setDescri_cliente(String descri_cliente) {
        this.descri_cliente = descri_cliente;
    }

    public String getDescri_forma_pg() {
        return descri_forma_pg;
    }

    public void setDescri_forma_pg(String descri_forma_pg) {
        this.descri_forma_pg = descri_forma_pg;
    }

}
