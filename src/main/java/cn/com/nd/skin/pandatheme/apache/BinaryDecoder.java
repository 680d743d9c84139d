/*
 * Declares byte-array decoding on top of Decoder, failing with DecoderException.
 */
package cn.com.nd.skin.pandatheme.apache;

public interface BinaryDecoder extends Decoder {
    byte[] decode(byte[] source) throws DecoderException;
}
