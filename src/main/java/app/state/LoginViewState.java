/*
 * Lists the states a login screen can be in, as nested subclasses of a class whose private
 * constructor allows no others. States without data (Initial, Registered, Unverified, Reset,
 * Verifying and SignedOut) are singletons under INSTANCE. The rest carry one value each, such as a
 * verification flag, an error message, a throwable, a social login form, an email address, an ID
 * token, a user or a remember-me flag. Only PreviousUser defines equals, hashCode and toString, so
 * two PreviousUser states with equal users compare equal, while every other data state compares by
 * identity.
 */
package app.state;

import app.forms.SocialLoginForm;
import app.model.User;
import java.util.Objects;

public abstract class LoginViewState
        {
private LoginViewState()
        {
        }

public static final class Initial extends LoginViewState
        {
public static final Initial INSTANCE = new Initial();

private Initial()
        {
        }
        }

public static final class Registered extends LoginViewState
        {
public static final Registered INSTANCE = new Registered();

private Registered()
        {
        }
        }

public static final class Unverified extends LoginViewState
        {
public static final Unverified INSTANCE = new Unverified();

private Unverified()
        {
        }
        }
public static final class Verified extends LoginViewState
        {
        private final boolean verified;

/**
 * The flag is kept as passed; the class name does not fix it to true, so a consumer must read
 * getVerified.
 */
public Verified(boolean z)
        {
        this.verified = z;
        }

public final boolean getVerified()
        {
        return verified;
        }
        }
public static final class Reset extends LoginViewState
        {
        public static final Reset INSTANCE = new Reset();

private Reset()
        {
        }
        }

public static final class Verifying extends LoginViewState
        {
public static final Verifying INSTANCE = new Verifying();

private Verifying()
        {
        }
        }

public static final class SignedOut extends LoginViewState
        {
public static final SignedOut INSTANCE = new SignedOut();

private SignedOut()
        {
        }
        }
public static final class InvalidEmail extends LoginViewState
        {
private final String message;

public InvalidEmail(String str)
        {
        this.message = str;
        }

public final String getMessage()
        {
        return message;
        }
        }

public static final class Failure extends LoginViewState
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
public static final class SsoLogin extends LoginViewState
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
public static final class EmailSent extends LoginViewState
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
public static final class TokenReceived extends LoginViewState
{
    private final String idToken;

    /**
     * The token string is stored as passed, with no check for null or an empty value.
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

public static final class Rejected extends LoginViewState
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

public static final class PreviousUser extends LoginViewState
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
 * Two PreviousUser states are equal when their users are equal under Objects.equals, which also
 * treats two null users as equal; an object of any other class is never equal.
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
 * Returns the user's own hash, so equal users give equal hashes, as the equals contract requires.
 */
public int hashCode()
        {
        return user.hashCode();
        }

/**
 * Builds text of the form PreviousUser(user=...) from the user's own toString.
 */
public String toString()
        {
        return "PreviousUser(user="+user+")";
        }
        }
public static final class RememberMe extends LoginViewState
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
