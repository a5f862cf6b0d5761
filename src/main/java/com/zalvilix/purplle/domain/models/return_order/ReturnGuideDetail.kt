/*
 * Holds an optional title, video link and video link icon.
 */
package com.zalvilix.purplle.domain.models.return_order

data class ReturnGuideDetail (val title: String?=null,
                              val videoLink: String?=null,
                              val videoLinkIcon: String?=null)
