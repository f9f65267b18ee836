package app.state;

import app.forms.SocialLoginForm;
import app.model.User;
import java.util.Objects;

public abstract class AuthState2
        {
/**
 * Private so only the nested classes can extend this, which keeps the auth states a closed set.
 */
private AuthState2()
        {
        }

public static final class Initial extends AuthState2
        {
/**
 * Sole instance of Initial. The other data-free states follow the same singleton pattern.
 */
public static final Initial instance = new Initial();

private Initial()
        {
        }
        }

public static final class Registered extends AuthState2
        {
public static final Registered instance = new Registered();

private Registered()
        {
        }
        }

public static final class Unverified extends AuthState2
        {
public static final Unverified instance = new Unverified();

private Unverified()
        {
        }
        }
public static final class Verified extends AuthState2
        {
        private final boolean verified;

public Verified(boolean z)
        {
        this.verified = z;
        }

public final boolean getVerified()
        {
        return verified;
        }
        }
public static final class Reset extends AuthState2
        {
        public static final Reset instance = new Reset();

private Reset()
        {
        }
        }

public static final class Verifying extends AuthState2
        {
public static final Verifying instance = new Verifying();

private Verifying()
        {
        }
        }

public static final class SignedOut extends AuthState2
        {
public static final SignedOut instance = new SignedOut();

private SignedOut()
        {
        }
        }
public static final class Message extends AuthState2
        {
private final String message;

public Message(String str)
        {
        this.message = str;
        }

public final String getMessage()
        {
        return message;
        }
        }

public static final class Failure extends AuthState2
        {
private final Throwable error;

public Failure(Throwable th2)
        {
        this.error = th2;
        }

public final Throwable getError()
        {
        return error;
        }
        }
public static final class SsoLogin extends AuthState2
        {
        private final SocialLoginForm form;

public SsoLogin(String str, SocialLoginForm socialLoginForm)
        {
        this.form = socialLoginForm;
        }

public final SocialLoginForm getForm()
        {
        return form;
        }
        }
public static final class EmailSent extends AuthState2
        {
private final String email;

public EmailSent(String str, SocialLoginForm socialLoginForm)
        {
        this.email = str;
        }

public final String getEmail()
        {
        return email;
        }
        }
public static final class TokenReceived extends AuthState2
{
    private final String idToken;

    /**
     * Only the token string is kept. It is stored as given, with no null check.
     */
    public TokenReceived(String str)
    {
        this.idToken = str;
    }

    public final String getIdToken()
    {
        return idToken;
    }
}

public static final class Rejected extends AuthState2
        {
        private final String message;

public Rejected(String str)
        {
        this.message = str;
        }

public final String getMessage()
        {
        return message;
        }
        }

/**
 * The only auth state with value equality. The others compare by reference, which still works for
 * the singletons.
 */
public static final class PreviousUser extends AuthState2
        {
private final User user;

public PreviousUser(User user)
        {
        this.user = user;
        }

public final User getUser()
        {
        return user;
        }

/**
 * Equal when both are PreviousUser with users equal per Objects.equals, which also treats two null
 * users as equal.
 */
public boolean equals(Object obj)
        {
        if(this == obj)
        return true;
        if(!(obj instanceof PreviousUser))
        return false;
        PreviousUser previousUser=(PreviousUser) obj;if(!Objects.equals(user,previousUser.user))return false;return true;
        }

/**
 * Consistent with equals for non-null users. A null user makes this throw NullPointerException.
 */
public int hashCode()
        {
        return user.hashCode();
        }

public String toString()
        {
        // Prints the user through its own toString, or "null" when absent.
        return "PreviousUser(user="+user+")";
        }
        }
public static final class RememberMe extends AuthState2
        {
private final boolean remember;

public RememberMe(boolean z)
        {
        this.remember = z;
        }

public final boolean getRemember()
        {
        return remember;
        }
        }
        }
