/*
 * Declares a generic object-to-object encoding contract that can throw EncoderException.
 */
package cn.com.nd.skin.pandatheme.apache;

public interface Encoder {
	public Object encode (Object source) throws EncoderException;
}
