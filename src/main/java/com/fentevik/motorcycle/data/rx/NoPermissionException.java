package com.fentevik.motorcycle.data.rx;

import java.util.Arrays;

/**
 * A runtime permission the flow needs was refused; carries the permissions asked for.
 */
public class NoPermissionException extends Exception {
    private final String[] permissions;

    public NoPermissionException(String[] permissions) {
        super("permission denied: " + Arrays.toString(permissions));
        this.permissions = permissions;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
