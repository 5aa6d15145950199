/*
 * Encrypts a string with an RSA public key supplied as Base64 X.509 key data and returns the
 * ciphertext as Base64 without line breaks. The KeyFactory uses the default provider from Android
 * P onward and the BC provider on earlier versions.
 */
package com.norvatro.smartcampus.utils;

import android.os.Build;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {

	public static String encryptByPublicKey(String data, String pubKey) throws Exception {

		//base64编码的公钥
		byte[] decoded = Base64.decode(pubKey.getBytes(), Base64.NO_WRAP);
		PublicKey pubkey;
		X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(decoded);
		KeyFactory keyFactory;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			keyFactory = KeyFactory.getInstance("RSA");
		} else {
			keyFactory = KeyFactory.getInstance("RSA", "BC");
		}
		pubkey = keyFactory.generatePublic(pubSpec);
		// RSA加密
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, pubkey);
		return Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.NO_WRAP);
	}
}
