/*
 * Checked exception carrying only a message, declared by the encode methods.
 */
package cn.com.nd.skin.pandatheme.apache;

@SuppressWarnings("serial")
public class EncoderException extends Exception {

    public EncoderException(String pMessage)
    {
        super(pMessage);
    }

}
