package cz.talretro.api;

/**
 * BundleAccessor without loaded texts, for code that needs one only for values other than texts:
 * titles are the keys themselves and messages are the default texts with the parameters filled
 * in for each "%p".
 */
public class MockBundleAccessor implements BundleAccessor {

    @Override
    public String getActionTitle(String key) {
        return key;
    }

    @Override
    public String getDialogTitle(String key) {
        return key;
    }

    @Override
    public String getLabelTitle(String key) {
        return key;
    }

    @Override
    public String getLabelDescription(String key) {
        return key;
    }

    @Override
    public String getMessage(String itemName, String defaultMessage) {
        return defaultMessage;
    }

    @Override
    public String getMessage(String itemName, String defaultMessage, Object... params) {
        if (defaultMessage == null || params == null) {
            return defaultMessage;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object param : params) {
            int pos = defaultMessage.indexOf("%p", from);
            if (pos < 0) {
                break;
            }
            sb.append(defaultMessage, from, pos).append(param);
            from = pos + 2;
        }
        return sb.append(defaultMessage.substring(from)).toString();
    }
}
