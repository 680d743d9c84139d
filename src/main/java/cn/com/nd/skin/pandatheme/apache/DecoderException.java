/*
 * Checked exception carrying only a message, declared by the decode methods.
 */
package cn.com.nd.skin.pandatheme.apache;

@SuppressWarnings("serial")
public class DecoderException extends Exception {

    public DecoderException(String pMessage){
        super(pMessage);
    }

}
