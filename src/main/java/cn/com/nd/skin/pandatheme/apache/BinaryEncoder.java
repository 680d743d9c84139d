/*
 * Declares byte-array encoding on top of Encoder, failing with EncoderException.
 */
package cn.com.nd.skin.pandatheme.apache;

public interface BinaryEncoder extends Encoder {
    byte[] encode(byte[] source) throws EncoderException;
}
