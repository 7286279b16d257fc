package util

/**
 * The calendar views reach the app's date helper under this name.
 */
typealias DateUtil = app.util2.DateUtils
