/*
 * Turns configuration and master-data responses into app models and turns banners into database
 * entities. Most methods replace missing strings or numbers with "" or 0, so callers get non-null
 * values. The exception is mapEcomBanner, which returns null when the banner block is absent.
 * Banners travel from response to model in mapBanners and from model to entity in
 * toBannerEntities. The class keeps no state between calls.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.format.DateFormatter;
import app.model.Banner;
import app.model.Country;
import app.model.CountryCode;
import app.model.EcomBanner;
import app.model.MembershipPrice;
import app.model.Nationality;
import api.response.AppSettingsResponse;

import sg.com.talbera.data.database.entity.BannerEntity;
import sg.com.talbera.data.model.response.AppContentResponse;
import sg.com.talbera.data.model.response.BannerDataResponse;
import sg.com.talbera.data.model.response.BannersResponse;
import sg.com.talbera.data.model.response.CountryCodeResponse;
import sg.com.talbera.data.model.response.CountryResponse;
import sg.com.talbera.data.model.response.EcomBannerResponse;
import sg.com.talbera.data.model.response.MasterDataResponse;
import sg.com.talbera.data.model.response.MembershipPriceResponse;
import sg.com.talbera.data.model.response.SettingsResponse;

public final class ConfigMapper {
    /**
     * Throws when the formatter is null. Nothing is stored from it.
     */
    public ConfigMapper(DateFormatter dateUtils) {
        Intrinsics.checkNotNullParameter(dateUtils, "dateUtils");
    }

    /**
     * Takes a null list as empty and returns an empty list rather than null, so callers can store
     * the result without checking it.
     */
    public final List<BannerEntity> toBannerEntities(List<Banner> list) {
        ArrayList<BannerEntity> entities = new ArrayList<>();
        if (list != null) {
            for (Banner banner : list) {
                // Every entity gets 0 as its first constructor argument. The remaining six text
                // fields are copied in the same order as the Banner getters.
                entities.add(new BannerEntity(
                        0,
                        banner.getTitle(),
                        banner.getSubtitle(),
                        banner.getLocation(),
                        banner.getDescription(),
                        banner.getImage(),
                        banner.getUrl()));
            }
        }
        return entities;
    }

    /**
     * A null data list gives an empty result. For each banner, any null field becomes "", so a
     * banner with only a title and an image still yields a Banner with four empty strings.
     */
    public final List<Banner> mapBanners(BannersResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList<Banner> list = new ArrayList<>();
        if (response.getData() != null) {
            for (BannerDataResponse banner : response.getData()) {
                Banner o = new Banner(banner.getTitle() == null ? "" : banner.getTitle(),
                        banner.getSubtitle() == null ? "" : banner.getSubtitle(),
                        banner.getLocation() == null ? "" : banner.getLocation(),
                        banner.getDescription() == null ? "" : banner.getDescription(),
                        banner.getImage() == null ? "" : banner.getImage(),
                        banner.getUrl() == null ? "" : banner.getUrl());
                list.add(o);
            }
        }
        return list;
    }

    public final CountryCode mapCountryCode(CountryCodeResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return new CountryCode(response.getId(), response.getCode());
    }

    public final Country mapCountry(CountryResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return new Country(response.getId(), response.getTwoLetterAbbreviation(), response.getThreeLetterAbbreviation(), response.getFullNameLocale(), response.getFullNameEnglish());
    }

    /**
     * The result is null when either the data block or its ecom banner is missing. When the banner
     * exists, each missing field becomes "" instead.
     */
    public final EcomBanner mapEcomBanner(MasterDataResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.getData() == null) {
            return null;
        } else {
            EcomBannerResponse it = response.getData().getEcomBanner();
            if (it == null) {
                return null;
            } else {
                String value = it.getBannerImage();
                String bannerImage;
                String webUrl;
                if (value == null) {
                    bannerImage = "";
                } else {
                    bannerImage = value;
                }

                value = it.getWebUrl();
                if (value == null) {
                    webUrl = "";
                } else {
                    webUrl = value;
                }

                return new EcomBanner(bannerImage, webUrl);
            }
        }
    }

    /**
     * Falls back to "" when either the data block or its image is missing, so the result is never
     * null.
     */
    public final String mapBannerImage(MasterDataResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        String result;
        if (response.getData() == null) {
            result = "";
        } else {
            String bannerImage = response.getData().getBannerImage();
            if (bannerImage == null) {
                result = "";
            } else {
                result = bannerImage;
            }
        }
        return result;
    }

    /**
     * Missing prices become 0. For example, ipc null with platinum 120 gives MembershipPrice(0,
     * 120).
     */
    public final MembershipPrice mapMembershipPrice(MembershipPriceResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Integer ipc;
        if (response.getIpc() == null) {
            ipc = 0;
        } else {
            ipc = response.getIpc();
        }
        Integer platinum;
        if (response.getPlatinum() == null) {
            platinum = 0;
        } else {
            platinum = response.getPlatinum();
        }
        return new MembershipPrice(ipc, platinum);
    }

    /**
     * Looks up data and appData again for each of the five texts, so a missing level at any point
     * leaves that text as "". The nationality list is passed through unchanged and must be
     * non-null.
     */
    public final AppSettingsResponse mapAppContent(MasterDataResponse response, List<Nationality> list) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(list, "list");
        String aboutUs = "";
        SettingsResponse data = response.getData();
        if (data != null) {
            AppContentResponse appData = data.getAppData();
            if (appData != null) {
                String value = appData.getAboutUs();
                if (value != null) {
                    aboutUs = value;
                }
            }
        }

        String termsOfUse = "";
        SettingsResponse data1 = response.getData();
        if (data1 != null) {
            AppContentResponse appData = data1.getAppData();
            if (appData != null) {
                String value = appData.getTermsOfUse();
                if (value != null) {
                    termsOfUse = value;
                }
            }
        }

        String privacyPolicy = "";
        SettingsResponse data2 = response.getData();
        if (data2 != null) {
            AppContentResponse appData = data2.getAppData();
            if (appData != null) {
                String value = appData.getPrivacyPolicy();
                if (value != null) {
                    privacyPolicy = value;
                }
            }
        }

        String termsAndConditions = "";
        SettingsResponse data3 = response.getData();
        if (data3 != null) {
            AppContentResponse appData = data3.getAppData();
            if (appData != null) {
                String value = appData.getTermsAndConditions();
                if (value != null) {
                    termsAndConditions = value;
                }
            }
        }

        String egvTermsAndConditions = "";
        SettingsResponse data4 = response.getData();
        if (data4 != null) {
            AppContentResponse appData = data4.getAppData();
            if (appData != null) {
                String value = appData.getEgvTermsAndConditions();
                if (value != null) {
                    egvTermsAndConditions = value;
                }
            }
        }

        // The argument order here must match the AppSettingsResponse constructor: the four page
        // texts first, then the voucher terms, then the list.
        return new AppSettingsResponse(aboutUs,
                termsOfUse,
                privacyPolicy,
                termsAndConditions,
                egvTermsAndConditions,
                list);
    }
}
