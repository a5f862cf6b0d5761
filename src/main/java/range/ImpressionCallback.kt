package range

/**
 * What the product page hands the range widget for its item changes and impressions; the page's
 * instance is ProductDetailActivity.RangeWidgetCallback, which carries the page.
 */
interface ImpressionCallback
