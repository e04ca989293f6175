package com.cyvenia.mintegrate.core.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a request path with a shared secret: the signature is the HMAC-SHA256 of the path followed
 * by the timestamp, written as lower-case hex so it can go into a URL as it is.
 */
public class RequestSigner {

	private static final String ALGORITHM = "HmacSHA256";

	public SignedParams sign(String path, String secret) {
		// The timestamp is the current time in milliseconds as a decimal string; it is returned
		// with the signature.
		return sign(path, secret, String.valueOf(System.currentTimeMillis()));
	}

	/**
	 * Taking the timestamp as an argument means the same inputs always give the same signature.
	 */
	SignedParams sign(String path, String secret, String timestamp) {
		try {
			Mac mac = Mac.getInstance(ALGORITHM);
			mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), ALGORITHM));
			// Path and timestamp are joined with no separator: "/x" and "123" sign "/x123".
			byte[] digest = mac.doFinal((path + timestamp).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Two hex digits per byte, so the 32-byte digest gives 64 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return new SignedParams(hex.toString(), timestamp);
		} catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static class SignedParams {
		private final String signature;
		private final String timestamp;

		SignedParams(String signature, String timestamp) {
			this.signature = signature;
			this.timestamp = timestamp;
		}

		public String getSignature() {
			return signature;
		}

		public String getTimestamp() {
			return timestamp;
		}
	}
}
