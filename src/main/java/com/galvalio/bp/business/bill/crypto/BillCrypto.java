/*
 * Key handling for bill requests. getAppKey makes a random AES key, and encryptWithPublicKey
 * RSA-encrypts any string with the public key for the current environment. processPayload decrypts
 * a response with that same AES key and stores the result in BpPreferences, where getSession reads
 * it back.
 */
package com.galvalio.bp.business.bill.crypto;

import com.galvalio.bp.base.config.AppConfig;
import com.galvalio.bp.common.data.BpPreferences;
import com.galvalio.bp.common.utils.AesUtils;
import com.galvalio.bp.common.utils.RsaUtils;
import com.mirero.log.WdLog;

public class BillCrypto {
	/** Bill加密密钥 */
	public static String getAppKey() {
		// Each call returns a new random string, so a caller must keep the value it used and pass
		// that same value to processPayload to decrypt the matching response.
		return AesUtils.randomString();
	}

	/** Bill使用公钥加密 */
	public static String encryptWithPublicKey(String toBeEncryptedString) {
		return RsaUtils.rsaEncrypt(toBeEncryptedString, getPublicKey());
	}
	
	/** Bill使用加密密钥解密响应数据，并保存session */
	public static String processPayload(String secret, String appKey) {
		String session = AesUtils.decrypt(appKey, secret);

		// A null decrypt result is logged and returned, and the session stored earlier is left
		// unchanged.
		if (session == null) {
			WdLog.error("k2 handle error");
		} else {
			BpPreferences.setNothingToTell(session);
		}

		return session;
	}

	public static String getSession() {
		return BpPreferences.getNothingToTell();
	}

	/** Bill全局公钥 */
	public static String getPublicKey() {
		String PUBKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3//sR2tXw0wrC2DySx8vNGlqt3Y7ldU9+LBLI6e1KS5lfc5jlTGF7KBTSkCHBM3ouEHWqp1ZJ85iJe59aF5gIB2klBd6h4wrbbHA2XE1sq21ykja/Gqx7/IRia3zQfxGv/qEkyGOx+XALVoOlZqDwh76o2n1vP1D+tD3amHsK7QIDAQAB";
		// Sit assigns the same key as the initial value, so every environment except Product
		// returns that key.
		switch (AppConfig.getEnvironment()) {
			case Product:
				PUBKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC+OQdcyHdWMlDRF1O+eXtdoiX6NAJQ//zxTJGxryxG5M1xExHOIntuHL2ECqJ9Bu6kiiAlpO2yEFFnCmFJdIM63NmdftvvoYjGuOBZu7VqTP5SuEx0p1+8Q6kS1qZVaZ4siA0QlfFl+waXfGBennwZ0houSrXvlpBHCfxOWExIbQIDAQAB";
				break;
			case Sit:
				PUBKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC3//sR2tXw0wrC2DySx8vNGlqt3Y7ldU9+LBLI6e1KS5lfc5jlTGF7KBTSkCHBM3ouEHWqp1ZJ85iJe59aF5gIB2klBd6h4wrbbHA2XE1sq21ykja/Gqx7/IRia3zQfxGv/qEkyGOx+XALVoOlZqDwh76o2n1vP1D+tD3amHsK7QIDAQAB";
				break;
			default:
				break;
		}
		return PUBKEY;
	}
}
