/*
 * Value object around one nullable, public, mutable token string; equals, hashCode and toString
 * all use only that field. A null token hashes to 31 through Arrays.hashCode (31*1+0). Changing
 * token after an instance is stored in a hash-based collection changes its hash.
 */
package auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import common.ObjectUtils;

/**
 * Entity for transferring the auth token.
 */
public final class AuthToken {

    /**
     * String representation of the auth token.
     */
    @Nullable
    public String token;

    @Override
    public final boolean equals(@Nullable Object object) {
        if (!(object instanceof AuthToken)) {
            return false;
        }
        AuthToken that = (AuthToken) object;
        return ObjectUtils.equal(this.token, that.token);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {token});
    }

    @NonNull
    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper helper = new ObjectUtils.ToStringHelper(this);
        helper.add(token, "token");
        return helper.toString();
    }
}
