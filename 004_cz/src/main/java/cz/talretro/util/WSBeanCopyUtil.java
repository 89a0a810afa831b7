package cz.talretro.util;

import cz.talretro.vo.WSValueObject;

/**
 * Simple utility class, which can help developer copy and move values from one
 * value object into another.
 * 
 * <p>
 * Example of use:
 * <pre>
 * WSBeanCopyUtil.copyValueFromVOToVO(sales, "nazev", baseForm, "nazev");
 * WSBeanCopyUtil.copyValuesFromVOToVO(sales, baseForm, "phoneNumber=contact;fax=fax");
 * </pre> 
 * </p>
 * 
 *
 */
public final class WSBeanCopyUtil {

    public static final String EXPRESSION_SEPARATOR = ";";
    public static final String ASSIGNMENT_OPERATOR = "=";

    private WSBeanCopyUtil() {
    }

    public static void copyValueFromVOToVO(WSValueObject srcVO, String srcProp,
            WSValueObject destVO, String destProp) {
        destVO.getValue(destProp);
        Object newVal = srcVO.getValue(srcProp);

        destVO.setValue(destProp, newVal);
    }

    /**
     * Method copies values between properties of (value objects). Syntax is
     * strict and you can use only properties provided by value objects. Each
     * expression has the form source=destination, expressions are separated
     * by ';'. Expressions not in this form are skipped.
     * <p>
     * Example:
     * <pre>
     * myBigName=name
     * # nebo 
     * myBigName=name;myWebPages=webPages
     * </pre>
     * </p>
     * @param srcVO
     * @param destVO
     * @param propStr 
     */
    public static void copyValuesFromVOToVO(WSValueObject srcVO, WSValueObject destVO, String propStr) {
        // Both operators are used as regex patterns. Trailing empty parts are dropped, so "a=b;"
        // is one expression. propStr must not be null.
        String[] commands = propStr.split(EXPRESSION_SEPARATOR);

        for (String command : commands) {
            String[] propNames = command.split(ASSIGNMENT_OPERATOR);

            // Parts with no "=" or with several, such as "a=b=c", are skipped. Names are trimmed,
            // so " a = b " works.
            if (propNames.length == 2) {
                copyValueFromVOToVO(srcVO, propNames[0].trim(), destVO, propNames[1].trim());
            }
        }
    }

}
