/*
 * Turns the server's home page data into UI widget models. mapHomePage walks the page's views and
 * drops those whose segment range or numeric elite and login groups do not match the current user.
 * It maps the remaining views through createWidgetView, then inserts a cover widget at index 0 and
 * attaches event data; the cover is built from the hero view's modules, or is a placeholder with a
 * random id when it cannot be built. resolveWidgetResponse maps one view from a later fetch by
 * merging it with the copy already held. createWidgetView picks a widget type from the view's
 * style and returns null for unknown styles or missing required fields.
 */
package app.home

import android.content.Context
import app.core2.CartManager
import app.helpers.isAsyncMode
import app.prefs.AppPreferences
import app.prefs.AppPreferences2
import com.zalvilix.purplle.data.dto.common.FHResponseDto
import com.zalvilix.purplle.data.dto.common.ViewDto
import com.zalvilix.purplle.data.model.EventData
import com.zalvilix.purplle.domain.models.CoverWidgetView
import com.zalvilix.purplle.domain.models.ImageGridWidgetView
import com.zalvilix.purplle.domain.models.LargeRecoItemUi
import com.zalvilix.purplle.domain.models.LargeRecoWidgetView
import com.zalvilix.purplle.domain.models.ResponseData
import com.zalvilix.purplle.domain.models.SingleItemWidgetView
import com.zalvilix.purplle.domain.models.SmallRecoItemUi
import com.zalvilix.purplle.domain.models.SmallRecoWidgetView
import com.zalvilix.purplle.domain.models.ThumbnailWidgetView
import com.zalvilix.purplle.domain.models.TitleSubtitleWidgetView
import com.zalvilix.purplle.domain.models.WidgetView
import com.zalvilix.purpllebase.PurplleApplication
import com.zalvilix.purpllebase.util.KeyboardUtils
import java.util.UUID

/**
 * The receiver is the freshly fetched view and existing is the copy held before. When the receiver
 * has a loadType, the receiver itself is mapped. Otherwise the existing copy is reused with
 * loadType "sync" and the receiver's items, and a null existing gives ResponseData(null). Both
 * branches can mutate their DTOs in place, so callers holding those objects see the changes.
 */
fun ViewDto.resolveWidgetResponse(
    existing: ViewDto?,
    cartManager: CartManager,
): ResponseData<WidgetView?> {

    val uiWidget: WidgetView? = if (loadType != null) {

        // The held deeplink wins only when both deeplinks are non-empty and differ. For example,
        // new "x" and held "y" leave the receiver with "y". If the held one is null or empty, the
        // new link stays.
        if (linkDeeplink.isNullOrEmpty().not() &&
            linkDeeplink != existing?.linkDeeplink &&
            existing?.linkDeeplink.isNullOrEmpty().not()
        ) {
            linkDeeplink = existing?.linkDeeplink
        }

        createWidgetView(this, cartManager)
    } else {

        // The existing object is mutated, not copied, so the caller's stored view now carries the
        // new items and the "sync" load type.
        existing?.loadType = "sync"
        existing?.homeItemDtos = homeItemDtos

        existing?.let {
            createWidgetView(it, cartManager)
        }
    }

    return ResponseData(uiWidget)
}

/**
 * Builds the ordered widget list for the page. Both filters read user data through
 * PurplleApplication.T, so they reflect the user state at the moment of mapping. The pageType
 * preferences are rewritten on every call.
 */
fun FHResponseDto.mapHomePage(
    context: Context?,
    cartManager: CartManager,
): ResponseData<List<WidgetView>> {

    val list = mutableListOf<WidgetView>()

    for (viewDto in viewDtos.orEmpty()) {

        val group = viewDto.variantGroupDto
        val startgroup = group?.start
        val endgroup = group?.ends

        // The segment filter applies only when both bounds are present, and the range is
        // inclusive. With start 2 and end 4, a user segment of 3 is kept and 5 is skipped. A
        // missing or non-numeric "segment_group" counts as 0, so that user is skipped.
        if (startgroup != null && endgroup != null) {

            val getcurrentSegmentSelected =
                KeyboardUtils.getUserParams(PurplleApplication.T)["segment_group"] as? String
            val segmentGroupcurrent = getcurrentSegmentSelected?.toIntOrNull() ?: 0

            if (startgroup > segmentGroupcurrent || segmentGroupcurrent > endgroup)
                continue
        }

        val viewGroup = viewDto.viewGroup ?: ""
        val userGroup = viewDto.userGroup ?: ""

        val userState = userGroup.toIntOrNull()
        val dataState = viewGroup.toIntOrNull()

        // groups that are not numeric are not filtered
        if (userState != null && dataState != null) {
            // viewGroup is matched against the elite status and userGroup against the login flag
            // (1 or 0), with 2 matching anything. For example, viewGroup "2" with userGroup "1"
            // shows to every logged-in user whatever their elite status. userGroup "0" hides the
            // view from logged-in users.
            val eliteStatus = AppPreferences.getEliteStatus(PurplleApplication.T)
            val userLoggedIn = if (AppPreferences.isUserLoggedIn(PurplleApplication.T)) 1 else 0

            if ((eliteStatus != dataState && dataState != 2) ||
                (userLoggedIn != userState && userState != 2)
            ) {
                continue
            }
        }

        // Views whose style is unknown, or that lack required fields, map to null and are left out
        // of the list.
        createWidgetView(viewDto, cartManager)?.let {
            list.add(it)
        }
    }


    val currentPageType = metaDataDto?.eventDataDto?.pageType
    val currentPageTypeValue = metaDataDto?.eventDataDto?.pageTypeValue
    // Both values are written on every mapping, even when null, and replace whatever the previous
    // page stored.
    AppPreferences2.get(context).prefs.set("SHOP_HOME_PAGE_TYPE", currentPageType)
    AppPreferences2.get(context).prefs.set("SHOP_HOME_PAGE_TYPE_VALUE", currentPageTypeValue)



    // hero preview
    val heroDto = viewDtos.orEmpty().firstOrNull { it.style == "" }
    // Exactly one cover widget ends up at index 0 in every branch below. It is either built from
    // the hero view or is a placeholder.
    if (heroDto != null) {

        val moduleDtos = heroDto.moduleDtos.orEmpty()
        val supportedStyles = listOf("thumbnail_slider", "image_grid", "image_grid_wo_padding")

        // A hero view with no modules gives a null heroWidget, which falls through to the
        // placeholder below.
        val heroWidget = if (moduleDtos.isNotEmpty()) {

            val backgroundModule =
                moduleDtos.firstOrNull { it.moduleType == "background_image" }
            val backgroundItem = backgroundModule?.homeItemDtos?.firstOrNull()

            val backgroundImg = backgroundItem
                ?.mImage
                .orEmpty()

            // A missing or non-numeric ratio falls back to 1, so the image is drawn square. The
            // same applies to the overlay ratio.
            val bgAspectRatio = backgroundModule?.propertyMAspectRatio?.toFloatOrNull() ?: 1f

            val clickLink = backgroundModule?.homeItemDtos?.firstOrNull()?.linkDeeplink
            val heroTestResponse = backgroundItem?.meta

            val overlayModule =
                moduleDtos.firstOrNull { it.moduleType == "overlay_text_image" }
            val overlayImg = overlayModule?.homeItemDtos?.firstOrNull()?.mImage.orEmpty()
            val overlayAspectRatio = overlayModule?.propertyMAspectRatio?.toFloatOrNull() ?: 1f


            // Only the first module whose style is one of the three supported styles is embedded
            // in the cover. If none match, the cover is still built with a null inner widget.
            val module = moduleDtos.firstOrNull { moduleDto ->
                supportedStyles.any { it == moduleDto.style }
            }

            val themeMode = heroDto.theme ?: "light"

            val widgetId = heroDto.widgetId.orEmpty()
            val widget = if (module == null) null else when (module.style) {
                "thumbnail_slider" -> {

                    // styleVariant is parsed as a float rounding value, so "8" gives 8f and a
                    // missing or non-numeric value gives 1f. The two grid branches below do the
                    // same.
                    val roundingVal = module.styleVariant?.toFloatOrNull() ?: 1f

                    ThumbnailWidgetView(
                        viewType = "thumbnail_slider",
                        widgetId = widgetId,
                        background = "",
                        viewHeight = 1f,
                        isActive = false,
                        isLoading = false,
                        apiUrl = null,
                        title = "",
                        backgroundUrl = null,
                        styleVariant = roundingVal,
                        thumbnails = module.homeItemDtos
                            ?.map { it.toThumbnailItemUi() },
                        aspectRatio = module.propertyMAspectRatio?.toFloatOrNull() ?: 1f
                    )
                }

                "image_grid" -> {

                    val roundingVal = module.styleVariant?.toFloatOrNull() ?: 1f

                    ImageGridWidgetView(
                        viewType = "image_grid",
                        widgetId = widgetId,
                        viewHeight = 1f,
                        background = "",
                        backgroundUrl = "",
                        isActive = true,
                        styleVariant = roundingVal,
                        gridItemUis = module.homeItemDtos
                            ?.map { it.toGridItemUi() },
                        aspectRatio = module.propertyMAspectRatio
                            ?.toFloatOrNull() ?: 1f
                    )
                }

                "image_grid_wo_padding" -> {

                    val roundingVal = module.styleVariant?.toFloatOrNull()
                        ?: 1f
                    ImageGridWidgetView(
                        viewType = "image_grid_wo_padding",
                        widgetId = widgetId,
                        viewHeight = 1f,
                        background = "",
                        backgroundUrl = "",
                        isActive = true,
                        styleVariant = roundingVal,
                        gridItemUis = module.homeItemDtos?.map { it.toGridItemUi() },
                        aspectRatio = module.propertyMAspectRatio?.toFloatOrNull()
                            ?: 1f
                    )
                }

                else -> null
            }

            val bgHex = heroDto.bgHex

            // The background module supplies the click target and the event payload. The hero view
            // supplies the colour and theme, with "light" as the default theme.
            CoverWidgetView(
                viewType = "cover_image_widget",
                widgetId = widgetId,
                isActive = true,
                bgImage = backgroundImg,
                textImage = overlayImg,
                bgImageAspectRatio = bgAspectRatio,
                textImageAspectRatio = overlayAspectRatio,
                widget = widget,
                deepLink = clickLink,
                event = heroTestResponse,
                bkgColor = bgHex,
                theme = themeMode
            )
        } else null

        heroWidget.toString()


        if (heroWidget != null) {
            // Inserting at index 0 keeps the cover ahead of every widget mapped in the loop above.
            list.add(0, heroWidget)
        } else {
            // A fresh random id keeps each placeholder distinct from any widget id in the list.
            val widgetId = UUID.randomUUID().toString()
            val dummyOffer = CoverWidgetView(
                widgetId = widgetId,
                viewType = "dummy_cover_image_widget",
                isLoading = false,
                isActive = true
            )
            list.add(0, dummyOffer)
        }

    } else {

        val widgetId = UUID.randomUUID().toString()
        val dummyOffer = CoverWidgetView(
            widgetId = widgetId,
            viewType = "dummy_cover_image_widget",
            isLoading = false,
            isActive = true
        )

        list.add(0, dummyOffer)
    }


    // The event data is taken straight from the response metadata. Missing metaDataDto fields
    // become nulls rather than stopping the mapping.
    val eventData = EventData(
        xID = xId,
        pageTitle = pageTitle,
        pageType = metaDataDto?.eventDataDto?.pageType,
        pageTypeValue = metaDataDto?.eventDataDto?.pageTypeValue,
        targetEntityType = metaDataDto?.eventDataDto?.targetEntityType,
        targetEntityValue = metaDataDto?.eventDataDto?.targetEntityId
    )

    return ResponseData(
        data = list,
        eventData = eventData
    )
}

/**
 * Any `?: return null`, including those inside constructor arguments, makes the whole call return
 * null, and mapHomePage then drops the view. A present but empty item list still builds a widget,
 * which is only marked active when it loads asynchronously.
 */
fun createWidgetView(
    dto: ViewDto,
    cartManager: CartManager,
): WidgetView? {

    // A view without a style cannot be mapped.
    val widgetType = dto.style ?: return null

    return when (widgetType) {

        "single_item" -> {

            // "with_atc_rating" turns on both the cart button and the star rating. "with_atc" and
            // "with_rating" each turn on one of them.
            val showCart = dto.styleVariant == "with_atc" ||
                    dto.styleVariant == "with_atc_rating"
            val showStar = dto.styleVariant == "with_rating" ||
                    dto.styleVariant == "with_atc_rating"

            // A null item list aborts the mapping, but an empty list does not. For example, empty
            // items in sync mode give isActive false.
            val items =
                dto.homeItemDtos?.map { it.toRecoItemView(showCart, showStar, cartManager) }
                    ?: return null

            SingleItemWidgetView(
                viewType = dto.viewType.orEmpty(),
                viewHeight = 1f,
                widgetId = dto.widgetId ?: return null,
                isLoading = isAsyncMode(dto.loadType),
                isActive = isAsyncMode(dto.loadType) || items.isNotEmpty(),
                isAsyncView = isAsyncMode(dto.loadType),
                apiUrl = dto.apiUrl,
                itemsUi = items,
                title = dto.title,
                subtitle = dto.description,
                styleVariant = dto.styleVariant,
                shouldShowViewAll = dto.linkDeeplink.hasText(),
                deepLink = dto.linkDeeplink,
                viewDto = dto
            )
        }

        "text_sub_text" -> {

            // A title widget has no items, so it is active only when it is not loaded
            // asynchronously.
            val visible = !isAsyncMode(dto.loadType)

            TitleSubtitleWidgetView(
                viewType = dto.viewType.orEmpty(),
                viewHeight = 1f,
                widgetId = dto.widgetId ?: return null,
                isLoading = isAsyncMode(dto.loadType),
                isActive = visible,
                isAsyncView = isAsyncMode(dto.loadType),
                apiUrl = dto.apiUrl,
                deepLink = dto.linkDeeplink,
                title = dto.title,
                subtitle = dto.description,
                viewDto = dto
            )
        }

        "standard" -> dto.toRecoWidgetView(cartManager)

        "small" -> {

            // Only the image, name, link and raw meta are carried into each small item.
            val items = dto.homeItemDtos?.map {
                SmallRecoItemUi(
                    imageUrl = it.thumbImageUrl,
                    name = it.name,
                    linkUrl = it.linkUrl,
                    eventMeta = it.meta
                )
            }?.toMutableList() ?: return null

            SmallRecoWidgetView(
                viewType = dto.viewType.orEmpty(),
                viewHeight = 1f,
                widgetId = dto.widgetId ?: return null,
                isLoading = isAsyncMode(dto.loadType),
                isActive = isAsyncMode(dto.loadType) || items.isNotEmpty(),
                isAsyncView = isAsyncMode(dto.loadType),
                apiUrl = dto.apiUrl,
                itemsUi = items,
                title = dto.title,
                subtitle = dto.description,
                deepLink = dto.linkDeeplink,
                viewDto = dto
            )
        }

        "large_with_atc" -> {

            val items = dto.homeItemDtos?.map {
                // Prices are parsed as whole numbers, so a value like "199.5" or a blank string
                // becomes null rather than failing the mapping.
                LargeRecoItemUi(
                    imageUrl = it.thumbImageUrl,
                    name = it.name,
                    price = it.price?.toIntOrNull(),
                    offerPrice = it.offerPrice?.toIntOrNull(),
                    isElite = it.isElite,
                    linkUrl = it.linkUrl,
                    eventMeta = it.toRecoEventData()
                )
            }?.toMutableList() ?: return null

            // As with the other list widgets, this is active when loading asynchronously or when
            // at least one item was mapped.
            LargeRecoWidgetView(
                viewType = dto.viewType.orEmpty(),
                viewHeight = 1f,
                widgetId = dto.widgetId ?: return null,
                isLoading = isAsyncMode(dto.loadType),
                isActive = isAsyncMode(dto.loadType) || items.isNotEmpty(),
                isAsyncView = isAsyncMode(dto.loadType),
                apiUrl = dto.apiUrl,
                itemsUi = items,
                title = dto.title,
                subtitle = dto.description,
                deepLink = dto.linkDeeplink,
                viewDto = dto
            )
        }

        "image_title",
        "hr_image" -> dto.toHorizontalImageWidgetView()

        "thumbnail_slider" -> dto.toThumbnailWidgetView()

        "full_slider" -> with(HomeSliderMapper) { dto.toSliderWidget() }

        "image_grid" -> dto.toImageGridWidgetView(false)

        "image_grid_wo_padding" -> dto.toImageGridWidgetView(true)


        else -> null
    }
}
