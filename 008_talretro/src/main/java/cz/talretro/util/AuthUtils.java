/*
 * Turns passwords into one-way digests written as type:salt:hex strings, with the type chosen by a
 * case-insensitive code through HashType. Separately, it encrypts and decrypts passwords
 * reversibly with a password-based cipher whose key and parameters are fixed class constants.
 * encryptPassword(plain, hash, salt) dispatches to one digest helper per HashType, while
 * encryptPasswordForSave always uses SHA-256 with a fresh random salt. encryptPassword(password)
 * and decryptPassword share getCipher, so decryptPassword reads back text produced by
 * encryptPassword.
 */
package cz.talretro.util;

import com.thoughtworks.xstream.core.util.Base64Encoder;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang3.StringUtils;

public class AuthUtils{

	public static final String SECRET = "Secret";
    public static final String URL_2FA = "/qrcode-2fa";
    public static final String TIME = "otp-timestamp";

	public static final String SEPARATOR=":";
	/**
	 * Each code, via toString, is the prefix written before the first separator of a digest
	 * string.
	 */
	public enum HashType {
		PBKDF2("pbkdf2"),
		SHA256("sha256"),
		SHA512("sha512"),
		SHA1("sha1"),
		MD5("md5");
		
		private String code;

	    HashType(String code) {
	        this.code = code;
	    }

	    public String getCode() {
			return code;
		}
	    
	    @Override
	    public String toString(){
	    	return code;
	    }
	    
	    /**
	     * Case-insensitive match; returns null for an unknown or null code.
	     */
	    public static HashType getByCode(String code){
	    	for (HashType hash : HashType.values()){
	    		if (hash.getCode().equalsIgnoreCase(code)){
	    			return hash;
	    		}
	    	}
	    	return null;
	    }
	}
	
	
	/**
	 * Joins salt and plain with the separator, for example salt ab and plain pw give ab:pw; a null
	 * or empty salt returns the plain text unchanged.
	 */
	public static String addSalt(String plain, String salt){
		if (salt==null || salt.isEmpty()){
			return plain;
		}
		return salt+SEPARATOR+plain;
	}
	
	private static String encryptPasswordSHA256(String plain, String salt){
		String toDigest = addSalt(plain,salt);
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] result = md.digest(toDigest.getBytes("utf-8"));
			// Result is the type, the salt and 64 hex digits joined by colons, for example
			// sha256:ab: followed by the digest, so the type and salt travel with the hash.
			return HashType.SHA256+SEPARATOR+salt+SEPARATOR+new String(Hex.encodeHex(result));
		} catch (UnsupportedEncodingException | GeneralSecurityException e) {
			throw new RuntimeException(e);
		}	
	}

	/**
	 * Unlike the digest helpers, the salt is not prefixed to the text but passed as PBKDF2 salt
	 * bytes, so it must be non-null and non-empty, as PBEKeySpec requires.
	 */
	private static String encryptPasswordPBKDF2(final String password, final String salt) {
		
		try {
			SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
			// 1024 iterations and a 128-bit key length give 16 bytes, written as 32 hex digits.
			KeySpec keySpec = new PBEKeySpec(password.toCharArray(),salt.getBytes(StandardCharsets.UTF_8),1024,128);
			SecretKey derivedKey = factory.generateSecret(keySpec);
			// Wrapping the bytes as an AES key returns the same bytes from getEncoded, so the
			// result is the raw derived key.
			Key aesKey = new SecretKeySpec(derivedKey.getEncoded(),"AES");
			byte[] result = aesKey.getEncoded();
			return HashType.PBKDF2+SEPARATOR+salt+SEPARATOR+new String(Hex.encodeHex(result));
		} catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
			throw new RuntimeException(e);
		}
	}

	private static String encryptPasswordSHA512(String plain, String salt){
		String toDigest = addSalt(plain,salt);
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-512");
			byte[] result = md.digest(toDigest.getBytes(StandardCharsets.UTF_8));
			// SHA-512 gives 128 hex digits after the type and salt.
			return HashType.SHA512+SEPARATOR+salt+SEPARATOR+new String(Hex.encodeHex(result));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}	
	}

	private static String encryptPasswordSHA1(String plain, String salt){
		String toDigest = addSalt(plain,salt);
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			byte[] result = md.digest(toDigest.getBytes(StandardCharsets.UTF_8));
			// SHA-1 gives 40 hex digits after the type and salt.
			return HashType.SHA1+SEPARATOR+salt+SEPARATOR+new String(Hex.encodeHex(result));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}	
	}

	private static String encryptPasswordMD5(String plain, String salt){
		String toDigest = addSalt(plain,salt);
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] result = md.digest(toDigest.getBytes(StandardCharsets.UTF_8));
			// MD5 gives 32 hex digits after the type and salt.
			return HashType.MD5+SEPARATOR+salt+SEPARATOR+new String(Hex.encodeHex(result));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}	
	}
	
	/**
	 * With the same code and the salt taken from a stored string, the right plain text reproduces
	 * that string exactly; an unrecognized code gives null.
	 */
	public static String encryptPassword(String plain, String hash, String salt){
		HashType hashType = HashType.getByCode(hash);
		if (hashType==null){
			return null;
		}
		switch (hashType) {
			case SHA256:
				return encryptPasswordSHA256(plain,salt);
			case SHA512:
				return encryptPasswordSHA512(plain,salt);
			case SHA1:
				return encryptPasswordSHA1(plain,salt);
			case MD5:
				return encryptPasswordMD5(plain,salt);
			case PBKDF2:
				return encryptPasswordPBKDF2(plain,salt);
		}
		return null;
	}
	
	public String encryptPasswordForSave(String plain){
		// Every newly stored value uses SHA-256, whatever HashType a stored value had; the salt
		// comes from getRandomSalt, which subclasses can override.
		return encryptPasswordSHA256(plain, getRandomSalt());
	}	
	
	protected String getRandomSalt(){
		// Five random bytes become a 10-character lowercase hex salt.
		byte[] randomBytes = new byte[5];
		SecureRandom random = new SecureRandom();
		random.nextBytes(randomBytes);
		return new String(Hex.encodeHex(randomBytes));
	}
	
	public boolean isHashSupported(String hash){
		// Blank codes are rejected before the lookup.
		return (StringUtils.isNotBlank(hash) && HashType.getByCode(hash)!=null);
	}

	/**
     * Salt which is used for password encryption.
     */
    private static final byte[] SALT =
    {
        0x01, 0x02, 0x03, 0x04,
        0x05, 0x06, 0x07, 0x08
    };

	/**
	 * Iteration count.
	 */
	private static final int ITER_COUNT = 19;

	/**
	 * Encrypt a plain password.
	 *
	 * @param password Password in plain text.
	 * @return Encrypted password.
	 * @throws GeneralSecurityException If something goes wrong.
	 * @throws UnsupportedEncodingException Not supported encoding (UTF8).
	 */
	public static String encryptPassword(String password) throws GeneralSecurityException, UnsupportedEncodingException {
		// Blank input gives null instead of ciphertext.
		if (StringUtils.isBlank(password)) {
			return null;
		}

		// Key and parameters are the same on every call, so equal passwords always give equal
		// Base64 output.
		final Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
		final byte[] cryptPass = cipher.doFinal(password.getBytes("UTF8"));

        Base64Encoder base64Encoder = new Base64Encoder();

        return base64Encoder.encode(cryptPass);
	}

	/**
	 * Decrypt a password.
	 *
	 * @param cryptedPass Encrypted password.
	 * @return Plain text password.
	 * @throws GeneralSecurityException If something goes wrong.
	 */
	public static String decryptPassword(String cryptedPass) throws GeneralSecurityException {
		if (StringUtils.isBlank(cryptedPass))
			return null;

		final Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
        Base64Encoder base64Decoder = new Base64Encoder();
        // Expects Base64 text made by encryptPassword; the decrypted bytes are read as UTF-8,
        // matching the encoding used when encrypting.
        byte[] plainPass = base64Decoder.decode(cryptedPass);
        return new String(cipher.doFinal(plainPass), StandardCharsets.UTF_8);
	}
	
	/**
	 * Get cipher for with specified mode.
	 *
	 * @param mode Mode of Cipher (see the class constants).
	 * @return Configured cipher.
	 * @throws GeneralSecurityException If something goes wrong.
	 */
	private static Cipher getCipher(int mode) throws GeneralSecurityException{

		// Create the key
        
        final KeySpec keySpec = new PBEKeySpec("PBE_PASSWORD_PLACEHOLDER".toCharArray(), SALT, ITER_COUNT);
		// The key comes from the passphrase, SALT and ITER_COUNT; changing any of them means
		// passwords encrypted earlier no longer decrypt.
		final SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(keySpec);
        // The cipher name is taken from the key, so the two always match.
        final Cipher cipher = Cipher.getInstance(key.getAlgorithm());
        // The cipher parameters repeat the SALT and iteration count used for the key spec.
        final AlgorithmParameterSpec paramSpec = new PBEParameterSpec(SALT, ITER_COUNT);
        cipher.init(mode, key, paramSpec);
		return cipher;
	}
}
