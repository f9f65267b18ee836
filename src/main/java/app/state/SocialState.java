/*
 * Describes states for a member's social or card data: singletons Idle, Cleared and Done, Item
 * holding a MemberCard, Failure holding a Throwable, Count exposing an int, Message holding a name
 * and Flag holding a boolean. Each state that takes a constructor argument stores it as received
 * and keeps identity equality.
 */
package app.state;

import app.model.MemberCard;

public abstract class SocialState {

    /**
     * Private, so the states are only these nested classes.
     */
    private SocialState() {
    }

    public static final class Idle extends SocialState {

        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }


    public static final class Cleared extends SocialState {
        public static final Cleared INSTANCE = new Cleared();

        private Cleared() {
        }
    }

    public static final class Item extends SocialState {

        private final MemberCard value;

        public final MemberCard getValue() {
            return value;
        }

        public Item(MemberCard value) {
            super();
            this.value = value;
        }

    }

    public static final class Failure extends SocialState {
        private final Throwable throwable;

        public final Throwable getThrowable() {
            return this.throwable;
        }

        public Failure(Throwable t) {
            super();
            this.throwable = t;
        }

    }

    public static final class Done extends SocialState {
        public static final Done INSTANCE = new Done();

        private Done() {
        }
    }

    public static final class Count extends SocialState {

        public int getCount() {
            return count;
        }
        // no constructor sets this, so it stays 0
        private int count;

        /**
         * Protected in a final class, so only code in the app.state package can construct a Count.
         */
        protected Count() {
            super();
        }

    }

    public static final class Message extends SocialState {

        private final String name;

        public final String getName() {
            return name;
        }

        public Message(String name) {
            super();
            this.name = name;
        }

    }

    public static final class Flag extends SocialState {

        private final boolean enabled;

        public final boolean isEnabled() {
            return this.enabled;
        }

        /**
         * The argument is named value but is stored as enabled and read back through isEnabled.
         */
        public Flag(boolean value) {
            super();
            this.enabled = value;
        }

    }

}
