/*
 * Base class for policy settings; every subclass instance registers itself in its constructor, so
 * getInstance returns the most recently built one, or null before any exists, and the getters read
 * from its CompanyInfo.
 */
package com.zalvivik.renyong.protocal;

public abstract class IPolicyConfig {
	static IPolicyConfig inst;
	public CompanyInfo companyInfo;
	public IPolicyConfig(CompanyInfo companyInfo) {
		this.companyInfo = companyInfo;
		inst = this;
	}
	public abstract boolean needService();
	public abstract boolean needUser();
	public String getUsName() {
		return companyInfo.usName;
	}
	public String getUsEmail() {
		return companyInfo.emali;
	}
	public String getAddress() {
		return companyInfo.address;
	}
	public String getUsQQ() {
		return companyInfo.qq;
	}
	public abstract void onCancelAuth();

	public static IPolicyConfig getInstance() {
		return inst;
	}
}
