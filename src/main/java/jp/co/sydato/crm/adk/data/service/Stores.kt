/*
 * Pairs the search condition list with the stores from one response.
 */
package jp.co.sydato.crm.adk.data.service

import jp.co.sydato.crm.adk.util.Json

@Json
data class Stores(
        val searchConditions: List<SearchCondition>,
        val stores: List<Store>
)
