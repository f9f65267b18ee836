/*
 * Holds the result of loading a wallet: the singleton Empty, Error with a throwable, or Success
 * with a wallet. Error and Success define value equality on their one field, so two states built
 * from equal values compare equal and hash alike.
 */
package app.state;

import app.model.Wallet;
import java.util.Objects;

public abstract class WalletState
        {
private WalletState()
        {
        }

public static final class Empty extends WalletState
        {
public static final Empty instance = new Empty();

private Empty()
        {
        }
        }

/**
 * Shadows java.lang.Error within WalletState, as in equals below, where Error names this class.
 */
public static final class Error extends WalletState
        {
        private final Throwable error;

public Error(Throwable th2)
        {
        this.error = th2;
        }

public final Throwable getError()
        {
        return error;
        }

public boolean equals(Object obj)
        {
        if(this == obj)
        return true;
        if(!(obj instanceof Error))
        return false;
        // The local variable error hides the field, so this.error is needed to reach the field on
        // this side of the comparison.
        Error error=(Error) obj;if(!Objects.equals(this.error,error.error))return false;return true;
        }

public int hashCode()
        {
        return error.hashCode();
        }

public String toString()
        {
        // Prints the throwable under the label t, giving text of the form Error(t=...).
        return "Error(t="+error+")";
        }
        }

public static final class Success extends WalletState
        {
        private final Wallet wallet;

        public Success(Wallet wallet)
        {
            this.wallet = wallet;
        }

        public final Wallet getWallet()
        {
            return wallet;
        }

public boolean equals(Object obj)
        {
        if(this == obj)
        return true;
        if(!(obj instanceof Success))
        return false;
        Success success=(Success) obj;if(!Objects.equals(wallet,success.wallet))return false;return true;
        }

public int hashCode()
        {
        return wallet.hashCode();
        }

public String toString()
        {
        return "Success(wallet="+wallet+")";
        }
        }
        }
