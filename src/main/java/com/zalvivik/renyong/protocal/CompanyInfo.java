/*
 * Holds one record per publisher, with a display name, email, QQ number and address that
 * IPolicyConfig's getters read out.
 */
package com.zalvivik.renyong.protocal;

import android.text.TextUtils;

/**
 * 公司信息，用于隐私政策设置
 */
public enum CompanyInfo {
	北京中梦网络科技有限公司("", "contact1@mail.example", "10000001", "示例市示例区示例路1号"),
	南京游罡网络科技有限公司("", "contact2@mail.example", "10000001", "示例市示例区示例路2号"),
	南京伦焰网络科技有限公司("", "contact3@mail.example", "10000002", "示例市示例区示例路3号"),
	南京原极信息科技有限公司("", "contact4@mail.example", "10000003", "示例市示例区示例路4号"),
	成都天羽艺游科技有限公司("", "contact5@mail.example", "", "示例市示例区示例路5号"),
	天津羽仁科技有限公司("", "contact6@mail.example", "", "示例市示例区示例路6号"),
	北京天舒互娱科技有限公司("", "contact7@mail.example", "", "示例市示例区示例路7号"),
	深圳悦信文化科技有限公司("", "contact8@mail.example", "", "示例市示例区示例路8号"),
	深圳羽游科技有限公司("", "contact9@mail.example", "", "示例市示例区示例路9号"),
	深圳羽仁科技有限公司("", "contact10@mail.example", "", "示例市示例区示例路10号"),
	深圳石纪元科技有限公司("", "contact1@mail.example", "10000001", "示例市示例区示例路11号"),
	北京尚乐科技有限公司("", "contact11@mail.example", "", "示例市示例区示例路12号"),
	金萪哲信_深圳_科技有限公司("Example Studio Ltd.", "contact9@mail.example", "10000004", "示例市示例区示例路13号");
	
	public final String usName;
	public final String emali;
	public final String address;
	public final String qq;
	/**
	 * Arguments come in the order name, email, QQ, address, and several entries pass an empty QQ.
	 */
	private CompanyInfo(String us, String email, String qq, String address) {
		// An empty or null us falls back to the constant's own name. Only the last entry passes a
		// non-empty name, so it alone shows a name that differs from its constant, and toString
		// returns that display name.
		if(TextUtils.isEmpty(us)) {
			usName = name();
		}else {
			usName = us;
		}
		emali = email;
		this.qq = qq;
		this.address = address;
	}
	
	@Override
	public String toString() {
		return usName;
	}
}
