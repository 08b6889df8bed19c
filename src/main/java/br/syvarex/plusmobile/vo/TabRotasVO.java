/*
 * Holds one record of seven values, codigo_rot through sequen_rot. They are filled either all at
 * once by the full constructor, or one by one through setters after the empty constructor, and no
 * method checks, converts or derives any value.
 */
package br.syvarex.plusmobile.vo;

import java.sql.Date;

public class TabRotasVO {

    private Long codigo_rot;
    private Long vended_rot;
    private String descri_rot;
    private String ativos_rot;
    /**
     * The java.sql.Date reference is stored as passed, so later changes to that object by the
     * caller show through getDatsis_rot.
     */
    private Date datsis_rot;
    private Long status_rot;
    private Long sequen_rot;

    /**
     * Arguments follow field order, with status_rot before sequen_rot; both are Long, so swapping
     * them compiles and stores each in the other's field.
     */
    public TabRotasVO(Long codigo_rot, Long vended_rot, String descri_rot, String ativos_rot, Date datsis_rot, Long status_rot, Long sequen_rot) {
        this.codigo_rot = codigo_rot;
        this.vended_rot = vended_rot;
        this.descri_rot = descri_rot;
        this.ativos_rot = ativos_rot;
        this.datsis_rot = datsis_rot;
        this.status_rot = status_rot;
        this.sequen_rot = sequen_rot;
    }

    /**
     * Every field stays null until its setter runs.
     */
    public TabRotasVO() {
    }

    public Long getCodigo_rot() {
        return codigo_rot;
    }

    public void setCodigo_rot(Long codigo_rot) {
        this.codigo_rot = codigo_rot;
    }

    public Long getVended_rot() {
        return vended_rot;
    }

    public void setVended_rot(Long vended_rot) {
        this.vended_rot = vended_rot;
    }

    public String getDescri_rot() {
        return descri_rot;
    }

    public void setDescri_rot(String descri_rot) {
        this.descri_rot = descri_rot;
    }

    public String getAtivos_rot() {
        return ativos_rot;
    }

    public void setAtivos_rot(String ativos_rot) {
        this.ativos_rot = ativos_rot;
    }

    public Date getDatsis_rot() {
        return datsis_rot;
    }

    public void setDatsis_rot(Date datsis_rot) {
        this.datsis_rot = datsis_rot;
    }

    public Long getSequen_rot() {
        return sequen_rot;
    }

    public void setSequen_rot(Long sequen_rot) {
        this.sequen_rot = sequen_rot;
    }

    public Long getStatus_rot() {
        return status_rot;
    }

    public void setStatus_rot(Long status_rot) {
        this.status_rot = status_rot;
    }

}
