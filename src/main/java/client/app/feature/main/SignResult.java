/*
 * An immutable record of one drawn stick. It is Serializable, so it can be put in a Bundle through
 * withSerializable.
 */
package client.app.feature.main;

import java.io.Serializable;

/**
 * One fortune stick: its grade, number, title, verse and the four readings of the verse.
 */
public class SignResult implements Serializable {

    private final String sign;
    private final String signOrder;
    private final String signTitle;
    private final String qianwen;
    private final String shi;
    private final String jie;
    private final String xianji;
    private final String diangu;

    /**
     * The argument order is the order in which SignDialog reads its arrays: sign_sign, sign_order,
     * sign_title, sign_qianwen, sign_shi, sign_jie, sign_xianji, sign_diangu. Swapping two
     * arguments moves texts into the wrong fields.
     */
    public SignResult(String sign, String signOrder, String signTitle, String qianwen,
                      String shi, String jie, String xianji, String diangu) {
        this.sign = sign;
        this.signOrder = signOrder;
        this.signTitle = signTitle;
        this.qianwen = qianwen;
        this.shi = shi;
        this.jie = jie;
        this.xianji = xianji;
        this.diangu = diangu;
    }

    public String getSign() {
        return sign;
    }

    public String getSignOrder() {
        return signOrder;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public String getQianwen() {
        return qianwen;
    }

    public String getShi() {
        return shi;
    }

    public String getJie() {
        return jie;
    }

    public String getXianji() {
        return xianji;
    }

    public String getDiangu() {
        return diangu;
    }
}
