/*
 * Gender values that GenderTypeAdapter maps to and from JSON strings.
 */
package jp.co.sydato.crm.adk.data.service.converter

enum class Gender {
  Male, Female, Other, UnAnswered
}
