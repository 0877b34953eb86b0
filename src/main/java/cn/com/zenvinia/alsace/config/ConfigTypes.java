package cn.com.zenvinia.alsace.config;

/**
 * The nested classes with Greek-letter names have no members, so only their type tells them apart.
 */
public class ConfigTypes {

    public static class SuperviseCaseRefreshEvent {
    }

    public static class ReviewCaseRefreshEvent {
    }

    public static class HandleCaseRefreshEvent {
    }

    public static class Iota {
    }

    public static class Theta {
    }

    public static class Alpha {
    }

    public static class Eta {
    }

    public static class Epsilon {
    }

    public static class Nu {
    }

    /**
     * The value is fixed at construction, and there is no setter.
     */
    public static class IntHolder {
        private int value;

        public IntHolder(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static class BooleanHolder {
        /**
         * The false default is always overwritten by the constructor argument.
         */
        private boolean value = false;

        public BooleanHolder(boolean value) {
            this.value = value;
        }

        public boolean getValue() {
            return this.value;
        }
    }

    public static class Kappa{}

    public static class Mu{}

    public static class Lambda{}

    public static class Omicron{}

    public static class LoginEvent {
    }

    /** A registration review was submitted: both review lists reload. */
    public static class RegInfoReviewRefreshEvent {
    }

    public static class AuditSavedEvent {
    }

    public static class RefreshEvent {
    }

    /** Closes the map-rights input and detail screens once a record was submitted or operated on. */
    public static class FinishEvent {
    }

    /** Reloads the map-rights record lists after a record's state changed. */
    public static class RefreshReviewListEvent {
    }

    public static class ItemClaimRefreshEvent {
    }

    public static class LineClaimRefreshEvent {
    }
}
