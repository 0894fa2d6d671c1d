/*
 * Carries one record's fields between layers as a plain serializable bean: audit fields (oid,
 * creator, creation and last-modification user and time, ts), two parallel groups of four
 * identifiers prefixed f and t, and a free-form string map. Every accessor only stores or returns
 * the reference it is given, with no checking or copying, so a caller that keeps a Date or Map it
 * passed in shares it with the bean.
 */
package com.taltatro.starter.web.pagemodel;

import com.taltatro.starter.web.annotation.Transient;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class BaseLinkModelVO implements Serializable {
	private String oid;
	private String creator;
	private Date createTime;
	private String lastModifier;
	private Date lastModifyTime;
	/**
	 * foid, frevisionoid, fnameoid and fbtmname pair one for one with toid, trevisionoid, tnameoid
	 * and tbtmname below; keep the two groups in step when adding a field to either.
	 */
	private String foid;
	private String frevisionoid;
	private String fnameoid;
	private String fbtmname;

	private String toid;
	private String trevisionoid;
	private String tnameoid;
	private String tbtmname;

	private Date ts;
	
	/**
	 * data is the only field carrying the project's Transient annotation; the map is kept by
	 * reference, so later edits by the caller show through getData.
	 */
	@Transient
	private Map<String, String> data;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}

	public Date getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(Date lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public String getFoid() {
		return foid;
	}

	public void setFoid(String foid) {
		this.foid = foid;
	}

	public String getFrevisionoid() {
		return frevisionoid;
	}

	public void setFrevisionoid(String frevisionoid) {
		this.frevisionoid = frevisionoid;
	}

	public String getFnameoid() {
		return fnameoid;
	}

	public void setFnameoid(String fnameoid) {
		this.fnameoid = fnameoid;
	}

	public String getFbtmname() {
		return fbtmname;
	}

	public void setFbtmname(String fbtmname) {
		this.fbtmname = fbtmname;
	}

	public String getToid() {
		return toid;
	}

	public void setToid(String toid) {
		this.toid = toid;
	}

	public String getTrevisionoid() {
		return trevisionoid;
	}

	public void setTrevisionoid(String trevisionoid) {
		this.trevisionoid = trevisionoid;
	}

	public String getTnameoid() {
		return tnameoid;
	}

	public void setTnameoid(String tnameoid) {
		this.tnameoid = tnameoid;
	}

	public String getTbtmname() {
		return tbtmname;
	}

	public void setTbtmname(String tbtmname) {
		this.tbtmname = tbtmname;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public Map<String, String> getData() {
		return data;
	}

	public void setData(Map<String, String> data) {
		this.data = data;
	}

	/**
	 * Builds a one-line dump for logs: String fields appear in single quotes, Dates and the map
	 * use their own toString, and a null field prints as null, so an unset oid shows as
	 * oid='null'.
	 */
	@Override
	public String toString() {
		return "BaseLinkModelVO{" + "oid='" + oid + '\'' + ", creator='" + creator + '\'' + ", createTime="
				+ createTime + ", lastModifier='" + lastModifier + '\'' + ", lastModifyTime=" + lastModifyTime
				+ ", foid='" + foid + '\'' + ", frevisionoid='" + frevisionoid + '\'' + ", fnameoid='" + fnameoid
				+ '\'' + ", fbtmname='" + fbtmname + '\'' + ", toid='" + toid + '\'' + ", trevisionoid='" + trevisionoid
				+ '\'' + ", tnameoid='" + tnameoid + '\'' + ", tbtmname='" + tbtmname + '\'' + ", ts=" + ts + ", data="
				+ data + '}';
	}
}
