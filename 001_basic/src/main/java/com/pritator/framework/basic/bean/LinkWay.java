/*
 * Parses and builds contact strings of the form $key=v1^v2... into eight String[] properties. The
 * constructor splits on $ and then on =, and assigns each pair by property name through
 * PublicMethod.setPropertyValue. toString writes the fields back in a fixed order, stripping
 * separator characters from values so the output can be parsed again. The getters return a
 * one-element array holding null in place of null.
 */
package com.pritator.framework.basic.bean;

import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import org.apache.log4j.Logger;

/**
 * 员工联系方式（实体）<br>
 * A=B^C^D^...$E=F^G^I^...^...
 * 其中 KEY=VALUE 构成一对 K&V 以$来开始一对 K&V;VALUE 中间以^来分割多个信息
 * 
 */

public class LinkWay {

	private static final Logger logger=Logger.getLogger(LinkWay.class);
	
	private static final String HEADER_CHAR="$";
	/**
	 * These patterns are character classes, so a backtick also acts as a separator when parsing; a
	 * bare $ or ^ would be a regex anchor and would not split.
	 */
	private static final String HEADER_CHAR_REGEX="[`$]";
	
	private static final String CUT_CHAR="^";
	private static final String CUT_CHAR_REGEX="[`^]";
	
	private static final String EQ_CHAR="=";
	private static final String EQ_CHAR_REGEX="[`=]";
	
	/**
	 * Strips backtick, ^, $ and = from each value on output, so a value cannot break the pair
	 * structure when reparsed.
	 */
	private static final String REGEX="[`^$=]";
	private static final String REPLACE_CHAR="";

	private String[] mobile;
	private String[] phone;
	private String[] email;
	private String[] qq;
	private String[] msn;
	private String[] address;
	private String[] zipcode;
	private String[] website;

	/**
	 * 根据字符串构造员工联系方式
	 * @param linkWay  联系方式字符串
	 */
	public LinkWay(String linkWay) {
		// A leading $ yields an empty first element; it splits to length 1 and is skipped.
		String[] temps=linkWay.split(HEADER_CHAR_REGEX);
		for(String temp:temps){
			String[] field=temp.split(EQ_CHAR_REGEX);
			// Pairs without exactly one = are ignored; "msn=" splits to ["msn"] because trailing
			// empty strings are dropped, so msn stays null.
			if(2==field.length){
				setString(field[1],field[0]);
			}
		}
	}

	public LinkWay() {
		// Splitting "" gives [""], which is skipped, so every field starts null.
		this("");
	}

	/**
	 * 重写toString()
	 * <br/>
	 * 生成字符串员工联系方式
	 * @see java.lang.Object#toString()
	 */
	public String toString() {

		StringBuffer linkWay = new StringBuffer();

		linkWay.append(getString(mobile, "mobile"));
		linkWay.append(getString(phone, "phone"));
		linkWay.append(getString(email, "email"));
		linkWay.append(getString(qq, "qq"));
		linkWay.append(getString(msn, "msn"));
		linkWay.append(getString(address, "address"));
		linkWay.append(getString(zipcode, "zipcode"));
		linkWay.append(getString(website, "website"));

		return linkWay.toString();
	}

	/**
	 * Demonstrates parsing a sample string and printing the rebuilt string and each getter.
	 */
	public static void main(String[] args){
		LinkWay link=new LinkWay("$mobile=13800000000^13900000000$phone=02000000000$qq=10000$msn=$address=广州天河区$zipcode=12552");
		System.out.println(link.toString());
		System.out.println("mobile="+link.getMobile());
		System.out.println("phone="+link.getPhone());
		System.out.println("email="+link.getEmail());
		System.out.println("qq="+link.getQq());
		System.out.println("msn="+link.getMsn());
		System.out.println("address="+link.getAddress());
		System.out.println("zipcode="+link.getZipcode());
	}
	
	/**
	 * 为LinkWay中单个属性（mobile、phone…）赋值 
	 * @param value  对应属性的值（以字符串^来分割多个值，如电话1^电话2^电话3…）
	 * @param head   对应属性名称（mobile、phone、email…）
	 */
	private void setString(String value,String head) {
		try {
			// Exceptions are logged and not rethrown, so the constructor goes on to the next pair.
			PublicMethod.setPropertyValue(this, head, value.split(CUT_CHAR_REGEX));
		} catch (Exception e) {
			Log.error(logger, e, "setString head=,", head, " value=", value);
		}
	}
	
	/**
	 * 根据LinkWay中属性值构造相应字符串
	 * @param values 属性值
	 * @param head   属性名称
	 * @return  字符串
	 */
	private String getString(String[] values,String head){
		// A null array still produces "$head=". Each value is followed by ^, so {a,b} gives
		// "$mobile=a^b^", and the trailing ^ disappears again when the string is split.
		StringBuffer temp=new StringBuffer(HEADER_CHAR);
		temp.append(head);
		temp.append(EQ_CHAR);
		
		if(values!=null){
			for(String s:values){
				if(s!=null){
					s=s.replaceAll(REGEX, REPLACE_CHAR);
					temp.append(s);
					temp.append(CUT_CHAR);
				}
			}
		}
		
		return temp.toString();
	}
	
	public String[] getMobile() {
		// The field is returned as stored, so callers can change the internal array; toString
		// reads the fields directly and ignores this null substitute.
		return mobile == null ? new String[1] : mobile;
	}

	public void setMobile(String[] mobile) {
		this.mobile = mobile;
	}

	public String[] getPhone() {
		return phone == null ? new String[1] : phone;
	}

	public void setPhone(String[] phone) {
		this.phone = phone;
	}

	public String[] getEmail() {
		return email == null ? new String[1] : email;
	}

	public void setEmail(String[] email) {
		this.email = email;
	}

	public String[] getQq() {
		return qq == null ? new String[1] : qq;
	}

	public void setQq(String[] qq) {
		this.qq = qq;
	}

	public String[] getMsn() {
		return msn == null ? new String[1] : msn;
	}

	public void setMsn(String[] msn) {
		this.msn = msn;
	}

	public String[] getAddress() {
		return address == null ? new String[1] : address;
	}

	public void setAddress(String[] address) {
		this.address = address;
	}

	public String[] getZipcode() {
		return zipcode == null ? new String[1] : zipcode;
	}

	public void setZipcode(String[] zipcode) {
		this.zipcode = zipcode;
	}

	public String[] getWebsite() {
		return website == null ? new String[1] : website;
	}

	public void setWebsite(String[] website) {
		this.website = website;
	}

}
