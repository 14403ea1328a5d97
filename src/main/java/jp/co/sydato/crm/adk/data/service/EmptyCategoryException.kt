package jp.co.sydato.crm.adk.data.service

/**
 * menus/categories answered with no category.
 */
class EmptyCategoryException : Exception()
