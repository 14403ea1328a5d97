/*
 * Declares one method that receives a token typed only as Object.
 */
package jp.co.valvilio.api.coremodule;

public interface TokenConsumer {
   void setToken(Object token);
}
