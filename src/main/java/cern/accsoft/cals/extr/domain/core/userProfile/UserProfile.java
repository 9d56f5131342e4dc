package cern.accsoft.cals.extr.domain.core.userProfile;

import java.io.Serializable;

/**
 * A user's profile and preferences.
 */
public class UserProfile implements Serializable {
}
