/*
 * Keeps an instance ID and a company ID for the current thread and mirrors them into the log4j MDC
 * so log lines can carry them as a prefix. Setting a company while one is already set pushes the
 * old value onto a per-thread stack, and removing the company pops it back, so nested set/remove
 * pairs restore the outer company. The two IDs live in InheritableThreadLocals, so threads started
 * afterwards copy the parent's values, while the stack is a plain ThreadLocal and is not
 * inherited. Every set and remove method ends by calling refreshLog4jPrefix, so the MDC entry
 * follows the current values.
 */
package cz.talretro.api;

import java.util.ArrayDeque;
import java.util.Deque;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.MDC;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides access to the current instance and company context.
 */
@SuppressWarnings("PMD.FieldNamingConventions")
public final class CurrentInstanceCompanyKeys {

    /**
     * Key under which the instance/company prefix is put into the log4j MDC.
     */
    public static final String INSTANCE_COMPANY_MDC_KEY = "instanceCompany";
    private static final Logger LOG = LoggerFactory.getLogger(CurrentInstanceCompanyKeys.class);

    /**
     * Thread local for the current CompanyID.
     */
    private static final ThreadLocal<String> COMPANY_KEY_THREAD_LOCAL = new InheritableThreadLocal<>();

    /**
     * Thread local for the current InstanceID.
     */
    private static final ThreadLocal<String> INSTANCE_ID_THREAD_LOCAL = new InheritableThreadLocal<>();

    /** Keeps the previous company IDs when setCompanyId() is called while one is already set. */
    private static final ThreadLocal<Deque<String>> STACK = new ThreadLocal<>();



    private CurrentInstanceCompanyKeys() {}

    public static String getCompanyId() {
        return COMPANY_KEY_THREAD_LOCAL.get();
    }

    /**
     * Pushes only when a company is already set, and pushes it even if it equals the new value, so
     * each call must be matched by one removeCompanyId to get back to the earlier company.
     */
    public static void setCompanyId(String companyId) {
        Deque<String> stack = null;
        if (COMPANY_KEY_THREAD_LOCAL.get() != null) {
            stack = STACK.get();
            if (stack == null) {
                stack = new ArrayDeque<>(2);
                STACK.set(stack);
            }
            stack.push(COMPANY_KEY_THREAD_LOCAL.get());
        }

        COMPANY_KEY_THREAD_LOCAL.set(companyId);

        if (LOG.isDebugEnabled()) {
            LOG.debug(getCompanyIdDebugInfo(stack));
        }

        refreshLog4jPrefix();
    }

    /**
     * Clears the current company, then restores the most recently pushed one if the stack has any.
     * Example: setCompanyId("A"), then setCompanyId("B") leaves current B and stack [A]; the first
     * remove restores A and drops the stack; a second remove leaves no company.
     */
    public static void removeCompanyId() {
        COMPANY_KEY_THREAD_LOCAL.remove();

        Deque<String> stack = STACK.get();
        if (stack != null && !stack.isEmpty()) {
            COMPANY_KEY_THREAD_LOCAL.set(stack.pop());
            if (stack.isEmpty()) {
                // Nulling the local as well makes the debug line below omit the STACK suffix once
                // the stack is gone.
                stack = null;
                STACK.remove();
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug(getCompanyIdDebugInfo(stack));
        }

        refreshLog4jPrefix();
    }

    /**
     * With current company B and stack [A] this yields "Current companyId: B (STACK=A)"; with a
     * null stack the suffix is empty.
     */
    protected static String getCompanyIdDebugInfo(Deque<String> stack) {
        final String stackInfo = stack == null
                ? ""
                : String.format(" (STACK=%s)", StringUtils.join(stack, ", "));
        return String.format("Current companyId: %s%s", getCompanyId(), stackInfo);
    }

    public static String getInstanceId() {
        return INSTANCE_ID_THREAD_LOCAL.get();
    }

    public static void setInstanceId(String instanceId) {
        // Set values to ThreadLocal instance variables for the current request
        INSTANCE_ID_THREAD_LOCAL.set(instanceId);

        refreshLog4jPrefix();
    }

    public static void removeInstanceId() {
        INSTANCE_ID_THREAD_LOCAL.remove();
        refreshLog4jPrefix();
    }

    /**
     * keys must not be null, since its getters are called directly.
     */
    public static void setAll(InstanceCompanyKeys keys) {
        setAll(keys.getInstanceId(), keys.getCompanyId());
    }

    /**
     * The instance is set first, so the MDC is refreshed twice and ends with both values.
     */
    public static void setAll(String instanceId, String companyId) {
        setInstanceId(instanceId);
        setCompanyId(companyId);
    }

    /**
     * Because removeCompanyId pops the stack, this may leave an earlier company in place instead
     * of clearing it.
     */
    public static void removeAll() {
        removeInstanceId();
        removeCompanyId();
    }

    /**
     * Dropping the stack first means removeCompanyId finds nothing to restore, so both IDs end up
     * null and the MDC key is removed.
     */
    public static void clearAll() {
        STACK.remove();
        removeAll();
    }

    /**
     * Builds instance, a "$" separator only when both are present, company, and a trailing space.
     * Example: instance I1 and company C7 give "I1$C7 "; company C7 alone gives "C7 "; neither
     * removes the key.
     */
    private static void refreshLog4jPrefix() {
        if (getInstanceId() == null && getCompanyId() == null) {
            MDC.remove(INSTANCE_COMPANY_MDC_KEY);
        } else {
            final boolean bothAvailable = getInstanceId() != null && getCompanyId() != null;
            final String instanceCompany = StringUtils.join(new String[]{
                    StringUtils.defaultString(getInstanceId()),
                    bothAvailable ? "$" : "",
                    StringUtils.defaultString(getCompanyId()),
                    " "
            });
            MDC.put(INSTANCE_COMPANY_MDC_KEY, instanceCompany);
        }
    }

    /**
     * Reads both values once, so the returned object is a snapshot that later set or remove calls
     * do not change; its toString prints "null/C7" when only a company is set.
     */
    public static InstanceCompanyKeys getAll() {
        final String instanceId = getInstanceId();
        final String companyId = getCompanyId();

        return new InstanceCompanyKeys() {
            @Override
            public String getInstanceId() {
                return instanceId;
            }

            @Override
            public String getCompanyId() {
                return companyId;
            }

            @Override
            public String toString() {
                return instanceId + "/" + companyId;
            }
        };
    }
}
