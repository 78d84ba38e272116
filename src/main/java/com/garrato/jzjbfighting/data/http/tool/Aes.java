/*
 * Encrypts text with AES in CBC mode and PKCS7 padding through the BouncyCastle provider,
 * returning one-line Base64. It also decrypts such Base64 with a key the caller passes in. Both
 * methods share the static iv, so decrypt can only recover text that encrypt produced when it is
 * given the same key bytes.
 */
package com.garrato.jzjbfighting.data.http.tool;

import android.util.Base64;

import java.security.Security;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class Aes {
	
	//向量
	public static byte[] iv = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	// 密钥
	public static String key = "<AES_KEY>";

	/**
	 * 加密
	 *
	 * @param content 需要加密的内容
	 */
	public static String encrypt(String content) throws Exception {
		byte[] byteContent = content.getBytes();
		//密钥转换成字节
		byte[] enCodeFormat = key.getBytes();
		// The key bytes go into the spec as they are, with no hashing, so init accepts them only
		// if they are 16, 24 or 32 bytes long.
		SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
		byte[] result = null;
		try {
			// Adding a provider that is already installed leaves the provider list unchanged, so
			// calling this on every use does not stack copies.
			Security.addProvider(new BouncyCastleProvider());
			Cipher cipher = null;
			cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
			//设置为加密模式
			cipher.init(Cipher.ENCRYPT_MODE, key,ivParameterSpec);
			//调用加密方法
			result = cipher.doFinal(byteContent);
		} catch (Exception e) {
			e.printStackTrace();
		}

		//对加密后的内容进行Base64编码，并去掉换行
		String base64Result = Base64.encodeToString(result,Base64.DEFAULT).trim();
		// Base64.DEFAULT wraps its output every 76 characters. trim drops the final break and this
		// pattern removes the inner ones, leaving a single line.
		Pattern p = Pattern.compile("\r|\n");
		Matcher m = p.matcher(base64Result);
		return m.replaceAll("");
	}
	/**
	 * 解密
	 *
	 * @param content  待解密内容
	 * @param password 解密密钥
	 */
	public static String decrypt(String content, String password) {
		//密钥转换成AES密钥
		byte[] enCodeFormat = password.getBytes();
		SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
		byte[] result = null;
		try {
			Security.addProvider(new BouncyCastleProvider());
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", "BC");
			IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
			//设置为解密模式
			cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
			//先Base64解码，再进行解密
			result = cipher.doFinal(Base64.decode(content,Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure in Base64 decoding, key setup or decryption returns null, so callers
			// must check for it.
			return null;
		}
		return new String(result,0,result.length);
	}
}
