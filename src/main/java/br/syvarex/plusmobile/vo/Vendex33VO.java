/*
 * Holds one Vendex33VO row: the pedido, codloj and vended codes, desdob_vex3, a value and a due
 * date. These are set through the full constructor or setters, with no checks or derived values.
 */
package br.syvarex.plusmobile.vo;

import java.sql.Date;

public class Vendex33VO {

    private Long pedido_vex3;   // <Número do Pedido >
    private Long codloj_vex3;   // <LOJA >
    private Long vended_vex3;   // <CODIGO DO VENDEDOR >
    private Long desdob_vex3;   // <Desdobramento das Parcelas >
    private Double val001_vex3; // <Valor da Parcela >
    /**
     * The java.sql.Date passed in is kept by reference, not copied, so the caller's later changes
     * to it show here.
     */
    private Date dtvenc_vex3;   // <Data do Vencimento >

    public Vendex33VO() {
    }

    /**
     * Argument order follows the fields; pedido, codloj, vended and desdob are all Long, so
     * swapping two of them compiles and stores wrong values.
     */
    public Vendex33VO(final Long pedido_vex3, final Long codloj_vex3, final Long vended_vex3, final Long desdob_vex3, final Double val001_vex3, final Date dtvenc_vex3) {
        this.pedido_vex3 = pedido_vex3;
        this.codloj_vex3 = codloj_vex3;
        this.vended_vex3 = vended_vex3;
        this.desdob_vex3 = desdob_vex3;
        this.val001_vex3 = val001_vex3;
        this.dtvenc_vex3 = dtvenc_vex3;
    }

    public Long getPedido_vex3() {
        return pedido_vex3;
    }

    public void setPedido_vex3(Long pedido_vex3) {
        this.pedido_vex3 = pedido_vex3;
    }

    public Long getCodloj_vex3() {
        return codloj_vex3;
    }

    public void setCodloj_vex3(Long codloj_vex3) {
        this.codloj_vex3 = codloj_vex3;
    }

    public Long getVended_vex3() {
        return vended_vex3;
    }

    public void setVended_vex3(Long vended_vex3) {
        this.vended_vex3 = vended_vex3;
    }

    public Long getDesdob_vex3() {
        return desdob_vex3;
    }

    /**
     * Only this Long overload changes desdob_vex3, as the String overload leaves it untouched. A
     * bare null argument will not compile, because both overloads accept it.
     */
    public void setDesdob_vex3(Long desdob_vex3) {
        this.desdob_vex3 = desdob_vex3;
    }

    // String values are ignored
    public void setDesdob_vex3(String desdob_vex3) {
    }

    public Double getVal001_vex3() {
        return val001_vex3;
    }

    public void setVal001_vex3(Double val001_vex3) {
        this.val001_vex3 = val001_vex3;
    }

    public Date getDtvenc_vex3() {
        return dtvenc_vex3;
    }

    public void setDtvenc_vex3(Date dtvenc_vex3) {
        this.dtvenc_vex3 = dtvenc_vex3;
    }

}
