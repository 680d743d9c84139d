/*
 * Declares a generic object-to-object decoding contract that can throw DecoderException.
 */
package cn.com.nd.skin.pandatheme.apache;

public interface Decoder {

    Object decode( Object source ) throws DecoderException;

}
