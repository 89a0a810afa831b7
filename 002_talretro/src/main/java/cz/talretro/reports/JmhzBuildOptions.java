/*
 * Holds two immutable flags that control the JMHZ build: whether to skip input validation and
 * whether to skip the SP checks. Instances come from defaults(), with both flags false, from
 * forTesting(), with both true, or from the Builder for any mix.
 */
package cz.talretro.reports;

public final class JmhzBuildOptions {

    private final boolean skipInputValidation;
    private final boolean skipSpChecks;

    /**
     * The private constructor makes the factories and the Builder the only way to create
     * instances.
     */
    private JmhzBuildOptions(boolean skipInputValidation, boolean skipSpChecks) {
        this.skipInputValidation = skipInputValidation;
        this.skipSpChecks = skipSpChecks;
    }

    public static JmhzBuildOptions defaults() {
        return new JmhzBuildOptions(false, false);
    }

    public static JmhzBuildOptions forTesting() {
        return new JmhzBuildOptions(true, true);
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isSkipInputValidation() {
        return skipInputValidation;
    }

    public boolean isSkipSpChecks() {
        return skipSpChecks;
    }

    /**
     * Both flags start as false. Each setter returns the builder so calls can be chained. build()
     * copies the current values into a new instance, so the builder can be changed and reused
     * afterwards.
     */
    public static final class Builder {

        private boolean skipInputValidation = false;
        private boolean skipSpChecks = false;

        public Builder skipInputValidation(boolean v) {
            this.skipInputValidation = v;
            return this;
        }

        public Builder skipSpChecks(boolean v) {
            this.skipSpChecks = v;
            return this;
        }

        public JmhzBuildOptions build() {
            return new JmhzBuildOptions(skipInputValidation, skipSpChecks);
        }
    }
}
