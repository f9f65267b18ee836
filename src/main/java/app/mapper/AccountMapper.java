/*
 * Converts account data between the Account model, the AccountEntity database row and the home and
 * login API responses. The two entity methods copy sixteen values positionally in each direction.
 * The two response methods build an Account by reading each value from either the user profile or
 * the home section of the response data. If a level is null, the value falls back to a default: ""
 * for strings, -1 for numbers, false for flags. Dates pass through the injected DateFormatter only
 * when present.
 */
package app.mapper;

import app.format.DateFormatter;
import app.model.Account;

import sg.com.talbera.data.database.entity.AccountEntity;
import sg.com.talbera.data.model.response.HomeData;
import sg.com.talbera.data.model.response.HomeDataResponse;
import sg.com.talbera.data.model.response.HomeResponse;
import sg.com.talbera.data.model.response.LoginDataResponse;
import sg.com.talbera.data.model.response.LoginResponse;
import sg.com.talbera.data.model.response.ProfileDataResponse;

public final class AccountMapper {
    /**
     * Used only to turn the two expiry dates from a response into display form.
     */
    private final DateFormatter dateUtils;

    public AccountMapper(DateFormatter dateUtils) {
        this.dateUtils = dateUtils;
    }

    /**
     * The arguments follow the order of the AccountEntity constructor, and each getter must feed
     * the matching slot, so adding or reordering a field means changing both this method and
     * toAccount.
     */
    public final AccountEntity toAccountEntity(Account account) {
        return new AccountEntity(
            account.getIpc(),
            account.getTier(),
            account.getIPoints(),
            account.getErBalance(),
            account.getEpcBalance(),
            account.getEgvValue(),
            account.getIpcMembershipExpiryDate(),
            account.getPointsExpiryDate(),
            account.isMembershipExpired(),
            account.isMembershipExpiring(),
            account.isPointsExpiring(),
            account.isErExpiring(),
            account.getCardImage(),
            account.getBackgroundImage(),
            account.getBarcodeImage(),
            account.getTheme()
        );
    }

    /**
     * Mirrors toAccountEntity argument for argument. The entity's membership-expiry and points
     * getters feed the same positions that toAccountEntity filled from the Account.
     */
    public final Account toAccount(AccountEntity entity) {
        return new Account(
            entity.getIpc(),
            entity.getTier(),
            entity.getIpcPoints(),
            entity.getErBalance(),
            entity.getEpcBalance(),
            entity.getEgvValue(),
            entity.getMembershipExpiryDate(),
            entity.getPointsExpiryDate(),
            entity.isMembershipExpired(),
            entity.isMembershipExpiring(),
            entity.isPointsExpiring(),
            entity.isErExpiring(),
            entity.getCardImage(),
            entity.getBackgroundImage(),
            entity.getBarcodeImage(),
            entity.getTheme()
        );
    }

    /**
     * Each field is read separately: getData is called again and walked down to either getUser or
     * getHome, and a missing level leaves that field at its default. For example, data with a null
     * user and a home whose ipcPoints is 120 gives ipc "", tier -1 and ipcPoints 120, with the
     * remaining home fields read as usual.
     */
    public final Account fromHomeResponse(HomeResponse response) {
        HomeData data = response.getData();
        // ipc and tier come from the profile (getUser), while balances, points, flags and images
        // come from getHome.
        String ipc = "";
        if (data != null) {
            ProfileDataResponse user = data.getUser();
            if (user != null) {
                String value = user.getIpc();
                if (value != null) {
                    ipc = value;
                }
            }
        }

        data = response.getData();
        // -1 marks a missing number, so a caller can tell an absent tier or balance from a real 0.
        int tier = -1;
        if (data != null) {
            ProfileDataResponse user = data.getUser();
            if (user != null) {
                Number value = user.getTier();
                if (value != null) {
                    // intValue drops any fraction, so 12.7 becomes 12, and a value beyond the int
                    // range wraps instead of failing.
                    tier = value.intValue();
                }
            }
        }

        data = response.getData();
        // All four balance-style values below share this pattern: the Number from getHome is cut
        // to an int, or -1 if any step is null.
        int ipcPoints = -1;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Number value = home.getIpcPoints();
                if (value != null) {
                    ipcPoints = value.intValue();
                }
            }
        }

        data = response.getData();
        int erBalance = -1;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Number value = home.getErBalance();
                if (value != null) {
                    erBalance = value.intValue();
                }
            }
        }

        data = response.getData();
        int epcBalance = -1;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Number value = home.getEpcBalance();
                if (value != null) {
                    epcBalance = value.intValue();
                }
            }
        }

        data = response.getData();
        int egvValue = -1;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Number value = home.getEgvValue();
                if (value != null) {
                    egvValue = value.intValue();
                }
            }
        }

        data = response.getData();
        // The raw date string never reaches the formatter when it is null; it stays "" here and is
        // converted only when present.
        String membershipExpiryDate = "";
        if (data != null) {
            ProfileDataResponse user = data.getUser();
            if (user != null) {
                String value = user.getMembershipExpiryDate();
                if (value != null) {
                    // The membership date comes from the profile, while the points expiry date
                    // below comes from the home section.
                    membershipExpiryDate = dateUtils.toDisplayDate(value);
                }
            }
        }

        data = response.getData();
        String pointsExpiryDate = "";
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                String value = home.getPointsExpiryDate();
                if (value != null) {
                    pointsExpiryDate = dateUtils.toDisplayDate(value);
                }
            }
        }

        data = response.getData();
        // A missing flag reads as false, so an absent value looks the same as "not expired" or
        // "not expiring" to callers.
        boolean membershipExpired = false;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Boolean value = home.isMembershipExpired();
                if (value != null) {
                    // Unboxing happens only after the null check, so a null Boolean never throws
                    // here.
                    membershipExpired = value;
                }
            }
        }

        data = response.getData();
        boolean membershipExpiring = false;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Boolean value = home.isMembershipExpiring();
                if (value != null) {
                    membershipExpiring = value;
                }
            }
        }

        data = response.getData();
        boolean pointsExpiring = false;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Boolean value = home.isPointsExpiring();
                if (value != null) {
                    pointsExpiring = value;
                }
            }
        }

        data = response.getData();
        boolean erExpiring = false;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Boolean value = home.isErExpiring();
                if (value != null) {
                    erExpiring = value;
                }
            }
        }

        data = response.getData();
        // Image and theme strings are passed on unchanged, with "" when absent.
        String cardImage = "";
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                String value = home.getCardImage();
                if (value != null) {
                    cardImage = value;
                }
            }
        }

        data = response.getData();
        String backgroundImage = "";
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                String value = home.getBackgroundImage();
                if (value != null) {
                    backgroundImage = value;
                }
            }
        }

        data = response.getData();
        String barcodeImage = "";
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                String value = home.getBarcodeImage();
                if (value != null) {
                    barcodeImage = value;
                }
            }
        }

        data = response.getData();
        String theme = "";
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                String value = home.getTheme();
                if (value != null) {
                    theme = value;
                }
            }
        }

        // The arguments must keep the Account constructor's order; the same order is used in
        // toAccount and fromLoginResponse.
        return new Account(
            ipc,
            tier,
            ipcPoints,
            erBalance,
            epcBalance,
            egvValue,
            membershipExpiryDate,
            pointsExpiryDate,
            membershipExpired,
            membershipExpiring,
            pointsExpiring,
            erExpiring,
            cardImage,
            backgroundImage,
            barcodeImage,
            theme
        );
    }

    /**
     * Uses the same defaults as fromHomeResponse: "" for strings, -1 for numbers and false for
     * flags.
     */
    public final Account fromLoginResponse(LoginResponse response) {
        // LoginDataResponse exposes the same getUser and getHome sections as HomeData, so every
        // field is resolved exactly as in fromHomeResponse, and a change to one mapping needs the
        // same change in the other.
        LoginDataResponse data = response.getData();
        String ipc = "";
        if (data != null) {
            ProfileDataResponse user = data.getUser();
            if (user != null) {
                String value = user.getIpc();
                if (value != null) {
                    ipc = value;
                }
            }
        }

        data = response.getData();
        int tier = -1;
        if (data != null) {
            ProfileDataResponse user = data.getUser();
            if (user != null) {
                Number value = user.getTier();
                if (value != null) {
                    tier = value.intValue();
                }
            }
        }

        data = response.getData();
        int ipcPoints = -1;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Number value = home.getIpcPoints();
                if (value != null) {
                    ipcPoints = value.intValue();
                }
            }
        }

        data = response.getData();
        int erBalance = -1;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Number value = home.getErBalance();
                if (value != null) {
                    erBalance = value.intValue();
                }
            }
        }

        data = response.getData();
        int epcBalance = -1;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Number value = home.getEpcBalance();
                if (value != null) {
                    epcBalance = value.intValue();
                }
            }
        }

        data = response.getData();
        int egvValue = -1;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Number value = home.getEgvValue();
                if (value != null) {
                    egvValue = value.intValue();
                }
            }
        }

        data = response.getData();
        String membershipExpiryDate = "";
        if (data != null) {
            ProfileDataResponse user = data.getUser();
            if (user != null) {
                String value = user.getMembershipExpiryDate();
                if (value != null) {
                    // As in fromHomeResponse, only a non-null date is formatted.
                    membershipExpiryDate = dateUtils.toDisplayDate(value);
                }
            }
        }

        data = response.getData();
        String pointsExpiryDate = "";
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                String value = home.getPointsExpiryDate();
                if (value != null) {
                    pointsExpiryDate = dateUtils.toDisplayDate(value);
                }
            }
        }

        data = response.getData();
        boolean membershipExpired = false;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Boolean value = home.isMembershipExpired();
                if (value != null) {
                    membershipExpired = value;
                }
            }
        }

        data = response.getData();
        boolean membershipExpiring = false;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Boolean value = home.isMembershipExpiring();
                if (value != null) {
                    membershipExpiring = value;
                }
            }
        }

        data = response.getData();
        boolean pointsExpiring = false;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Boolean value = home.isPointsExpiring();
                if (value != null) {
                    pointsExpiring = value;
                }
            }
        }

        data = response.getData();
        boolean erExpiring = false;
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                Boolean value = home.isErExpiring();
                if (value != null) {
                    erExpiring = value;
                }
            }
        }

        data = response.getData();
        String cardImage = "";
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                String value = home.getCardImage();
                if (value != null) {
                    cardImage = value;
                }
            }
        }

        data = response.getData();
        String backgroundImage = "";
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                String value = home.getBackgroundImage();
                if (value != null) {
                    backgroundImage = value;
                }
            }
        }

        data = response.getData();
        String barcodeImage = "";
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                String value = home.getBarcodeImage();
                if (value != null) {
                    barcodeImage = value;
                }
            }
        }

        data = response.getData();
        String theme = "";
        if (data != null) {
            HomeDataResponse home = data.getHome();
            if (home != null) {
                String value = home.getTheme();
                if (value != null) {
                    theme = value;
                }
            }
        }

        // Same argument order as fromHomeResponse, so both responses produce Accounts laid out
        // alike.
        return new Account(
            ipc,
            tier,
            ipcPoints,
            erBalance,
            epcBalance,
            egvValue,
            membershipExpiryDate,
            pointsExpiryDate,
            membershipExpired,
            membershipExpiring,
            pointsExpiring,
            erExpiring,
            cardImage,
            backgroundImage,
            barcodeImage,
            theme
        );
    }
}
