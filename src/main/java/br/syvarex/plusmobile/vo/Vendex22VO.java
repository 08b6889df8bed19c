/*
 * Holds one item row of an order: codes and index as Long, and quantity, prices and discount as
 * Double, set through the full constructor or setters. No method relates quantity, table price,
 * sale price and discount; each holds exactly what was passed.
 */
package br.syvarex.plusmobile.vo;

public class Vendex22VO {

    private Long pedido_vex2;     // <Número do Pedido >
    private Long codloj_vex2;     // <LOJA >
    private Long vended_vex2;     // <CODIGO DO VENDEDOR >
    private Long codpro_vex2;     // <Código do Produto >
    private Long indice_vex2;     // <Indice/número do item dentro do pedido >
    private Double qde001_vex2;   // <Quantidade do Produto >
    /**
     * Both prices and descon_vex2 are independent, and none is recomputed when another changes.
     */
    private Double pvetab_vex2;   // <Preço de Tabela >
    private Double pvenda_vex2;   // <Preço de Venda >
    private Double descon_vex2;   // <Desconto >

    /**
     * All nine fields stay null, so getters return null until set, and unboxing them into
     * primitives would throw NullPointerException.
     */
    public Vendex22VO() {
    }

    /**
     * The five Long arguments come before the four Double ones. Within each group, same-typed
     * arguments such as pvetab_vex2 and pvenda_vex2 can be swapped without a compile error.
     */
    public Vendex22VO(final Long pedido_vex2, final Long codloj_vex2, final Long vended_vex2, final Long codpro_vex2, 
            final Long indice_vex2, final Double qde001_vex2, final Double pvetab_vex2, final Double pvenda_vex2, final Double descon_vex2) {
        this.pedido_vex2 = pedido_vex2;
        this.codloj_vex2 = codloj_vex2;
        this.vended_vex2 = vended_vex2;
        this.codpro_vex2 = codpro_vex2;
        this.indice_vex2 = indice_vex2;
        this.qde001_vex2 = qde001_vex2;
        this.pvetab_vex2 = pvetab_vex2;
        this.pvenda_vex2 = pvenda_vex2;
        this.descon_vex2 = descon_vex2;
    }

    public Long getPedido_vex2() {
        return pedido_vex2;
    }

    public void setPedido_vex2(Long pedido_vex2) {
        this.pedido_vex2 = pedido_vex2;
    }

    public Long getCodloj_vex2() {
        return codloj_vex2;
    }

    public void setCodloj_vex2(Long codloj_vex2) {
        this.codloj_vex2 = codloj_vex2;
    }

    public Long getVended_vex2() {
        return vended_vex2;
    }

    public void setVended_vex2(Long vended_vex2) {
        this.vended_vex2 = vended_vex2;
    }

    public Long getCodpro_vex2() {
        return codpro_vex2;
    }

    public void setCodpro_vex2(Long codpro_vex2) {
        this.codpro_vex2 = codpro_vex2;
    }

    public Long getIndice_vex2() {
        return indice_vex2;
    }

    public void setIndice_vex2(Long indice_vex2) {
        this.indice_vex2 = indice_vex2;
    }

    public Double getQde001_vex2() {
        return qde001_vex2;
    }

    public void setQde001_vex2(Double qde001_vex2) {
        this.qde001_vex2 = qde001_vex2;
    }

    public Double getPvetab_vex2() {
        return pvetab_vex2;
    }

    public void setPvetab_vex2(Double pvetab_vex2) {
        this.pvetab_vex2 = pvetab_vex2;
    }

    public Double getPvenda_vex2() {
        return pvenda_vex2;
    }

    public void setPvenda_vex2(Double pvenda_vex2) {
        this.pvenda_vex2 = pvenda_vex2;
    }

    public Double getDescon_vex2() {
        return descon_vex2;
    }

    public void setDescon_vex2(Double descon_vex2) {
        this.descon_vex2 = descon_vex2;
    }

}
