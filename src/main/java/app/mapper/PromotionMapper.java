/*
 * Converts promotion, newsletter and filter responses into app models, and moves filters between
 * their model and database-entity forms. The single-promotion methods read each field through a
 * separate data null check and replace anything missing with "". Filters go from response to
 * entity in mapFilters, from model to entity in toFilterEntities, and back again in
 * toSavedFilters, with the selected flag stored as 1 or 0. The class keeps no state.
 */
package app.mapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.format.DateFormatter;
import app.model.Filter;
import app.model.Newsletter;
import app.model.Promotion;

import sg.com.talbera.data.database.entity.FilterEntity;
import sg.com.talbera.data.model.response.FilterPromotionResponse;
import sg.com.talbera.data.model.response.FilterStoreResponse;
import sg.com.talbera.data.model.response.NewsletterDataResponse;
import sg.com.talbera.data.model.response.NewsletterResponse;
import sg.com.talbera.data.model.response.PromotionDataResponse;
import sg.com.talbera.data.model.response.PromotionDetailDataResponse;
import sg.com.talbera.data.model.response.PromotionDetailResponse;
import sg.com.talbera.data.model.response.PromotionFeaturedResponse;
import sg.com.talbera.data.model.response.PromotionFilterDataResponse;
import sg.com.talbera.data.model.response.PromotionFilterResponse;
import sg.com.talbera.data.model.response.PromotionImage;
import sg.com.talbera.data.model.response.PromotionResponse;

public final class PromotionMapper {
    /**
     * Throws when the formatter is null. Nothing is stored from it.
     */
    public PromotionMapper(DateFormatter dateUtils) {
        Intrinsics.checkNotNullParameter(dateUtils, "dateUtils");
    }

    /**
     * When the data block is null, all six strings become "", so the Promotion is still built
     * rather than null. Each field also falls back to "" on its own.
     */
    public final Promotion mapFeaturedPromotion(PromotionFeaturedResponse response) {
        String title;
        String description;
        String image;
        String tag;
        String date;
        Intrinsics.checkNotNullParameter(response, "response");
        String id;
        if (response.getData() == null) {
            id = "";
        } else {
            String rawId = response.getData().getId();
            if (rawId == null) {
                id = "";
            } else {
                id = rawId;
            }
        }
        if (response.getData() == null) {
            title = "";
        } else {
            String rawTitle = response.getData().getTitle();
            if (rawTitle == null) {
                title = "";
            } else {
                title = rawTitle;
            }
        }
        if (response.getData() == null) {
            description = "";
        } else {
            String rawDescription = response.getData().getDescription();
            if (rawDescription == null) {
                description = "";
            } else {
                description = rawDescription;
            }
        }
        if (response.getData() == null) {
            image = "";
        } else {
            String rawImage = response.getData().getImage();
            if (rawImage == null) {
                image = "";
            } else {
                image = rawImage;
            }
        }
        if (response.getData() == null) {
            tag = "";
        } else {
            String rawTag = response.getData().getTag();
            if (rawTag == null) {
                tag = "";
            } else {
                tag = rawTag;
            }
        }
        if (response.getData() == null) {
            date = "";
        } else {
            String rawDate = response.getData().getDate();
            if (rawDate == null) {
                date = "";
            } else {
                date = rawDate;
            }
        }
        // 1504, null: default-argument mask for the fields passed as null
        return new Promotion(id, title, date, image, tag, null, null, null, null, description, null, 1504, null);
    }

    /**
     * A null data list gives an empty list. The id, title, date and link of each newsletter are
     * copied without defaults.
     */
    public final List<Newsletter> mapNewsletters(NewsletterResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList<Newsletter> list = new ArrayList<>();
        List<NewsletterDataResponse> items = response.getData();
        if (items != null) {
            for (NewsletterDataResponse item : items) {
                list.add(new Newsletter(item.getId(), item.getTitle(), item.getDate(), item.getLink()));
            }
        }
        return list;
    }

    /**
     * Stores the boolean selected flag as an int, 1 for true and 0 for false, in the same order as
     * the input.
     */
    public final List<FilterEntity> toFilterEntities(List<Filter> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList<FilterEntity> entities = new ArrayList<>();
        for (Filter filter : list) {
            entities.add(new FilterEntity(
                    filter.getId(),
                    filter.getName(),
                    filter.getType(),
                    filter.isSelected() ? 1 : 0));
        }
        return entities;
    }

    /**
     * Only a stored value of exactly 1 counts as selected. Any other number, such as 0 or 2, reads
     * back as false.
     */
    public final List<Filter> toSavedFilters(List<FilterEntity> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        ArrayList<Filter> list = new ArrayList<>();
        for (FilterEntity filter : entities) {
            list.add(new Filter(
                    filter.getId(),
                    filter.getName(),
                    filter.getType(),
                    filter.getSelected() == 1));
        }
        return list;
    }

    /**
     * Store filters are added first, tagged "store", and promotion-type filters follow, tagged
     * "promotion". A missing data block or a missing list just skips that group, so the result may
     * be empty but never null.
     */
    public final List<FilterEntity> mapFilters(PromotionFilterResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        List<FilterEntity> data = new ArrayList<>();
        PromotionFilterDataResponse storeFilterData = response.getData();
        if (storeFilterData != null) {
            List<FilterStoreResponse> storeList = storeFilterData.getStoreList();
            if (storeList != null) {
                for (FilterStoreResponse store : storeList) {
                    // 0, 8, null: default value for the selected flag
                    data.add(new FilterEntity(store.getId(), store.getStoreName(), "store", 0, 8, null));
                }
            }
        }
        PromotionFilterDataResponse promotionFilterData = response.getData();
        if (promotionFilterData != null) {
            List<FilterPromotionResponse> promotionTypeList = promotionFilterData.getPromotionTypeList();
            if (promotionTypeList != null) {
                for (FilterPromotionResponse promotion : promotionTypeList) {
                    data.add(new FilterEntity(promotion.getId(), promotion.getPromotionTypeName(), "promotion", 0, 8, null));
                }
            }
        }
        return data;
    }

    /**
     * Builds a detail Promotion with an empty id and tag. Every text field falls back to "" when
     * either the data block or the field is missing.
     */
    public final Promotion mapPromotionDetail(PromotionDetailResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        String title;
        String date;
        if (response.getData() == null) {
            title = "";
        } else {
            String rawTitle = response.getData().getTitle();
            if (rawTitle == null) {
                title = "";
            } else {
                title = rawTitle;
            }
        }

        if (response.getData() == null) {
            date = "";
        } else {
            String rawDate = response.getData().getDate();
            if (rawDate == null) {
                date = "";
            } else {
                date = rawDate;
            }
        }


        // Keeps only non-null image URLs, in order. For example, images [null, "a.jpg", "b.jpg"]
        // give the list ["a.jpg", "b.jpg"].
        ArrayList<String> list = new ArrayList<>();
        if (response.getData() != null) {
            List<PromotionImage> images = response.getData().getImages();
            if (images != null) {
                for (PromotionImage photo : images) {
                    String image = photo.getImage();
                    if (image != null) {
                        list.add(image);
                    }
                }
            }
        }


        String time;
        if (response.getData() == null) {
            time = "";
        } else {
            String rawTime = response.getData().getTime();
            if (rawTime == null) {
                time = "";
            } else {
                time = rawTime;
            }
        }


        String venue;
        if (response.getData() == null) {
            venue = "";
        } else {
            String rawVenue = response.getData().getVenue();
            if (rawVenue == null) {
                venue = "";
            } else {
                venue = rawVenue;
            }
        }


        String description;
        if (response.getData() == null) {
            description = "";
        } else {
            String rawDescription = response.getData().getDescription();
            if (rawDescription == null) {
                description = "";
            } else {
                description = rawDescription;
            }
        }


        String type;
        if (response.getData() == null) {
            type = "";
        } else {
            String rawType = response.getData().getType();
            if (rawType == null) {
                type = "";
            } else {
                type = rawType;
            }
        }

        String eNewsletter;
        if (response.getData() == null) {
            eNewsletter = "";
        } else {
            String rawNewsletter = response.getData().getENewsletter();
            if (rawNewsletter == null) {
                eNewsletter = "";
            } else {
                eNewsletter = rawNewsletter;
            }
        }
        // The first kept image becomes the main image, or "" when none were kept. In the example
        // above this gives "a.jpg".
        String str = "";
        if (list.size() > 0)
            str = list.get(0);
        String firstImage = str;
        // This check cannot fail, because null entries were filtered out of the list earlier.
        Intrinsics.checkNotNullExpressionValue(firstImage, "if(images.size > 0) images[0] else \"\"");
        // The full image list is passed alongside the first image, so the main image is also the
        // list's first element whenever the list is not empty.
        return new Promotion("", title, date, firstImage, "", time, list, venue, type, description, eNewsletter);
    }

    /**
     * A null data list gives an empty list. Only the tag gets a "" fallback, while id, title, date
     * and image are copied as they are.
     */
    public final List<Promotion> mapPromotions(PromotionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ArrayList<Promotion> list = new ArrayList<>();
        List<PromotionDataResponse> items = response.getData();
        if (items != null) {
            for (PromotionDataResponse item : items) {
                String tag;
                String id = item.getId();
                String title = item.getTitle();
                String date = item.getDate();
                String image = item.getImage();
                String additionalTag = item.getTag();
                if (additionalTag == null) {
                    tag = "";
                } else {
                    tag = additionalTag;
                }

                // 2016, null: default-argument mask for the fields passed as null
                list.add(new Promotion(id, title, date, image, tag, null, null, null, null, null, null, 2016, null));
            }
        }
        return list;
    }
}
