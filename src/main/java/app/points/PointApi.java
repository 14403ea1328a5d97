/*
 * Creates point requests. The builder fixes a domain, defaulting to the production host passed
 * through ServerSettings.url. createRequest binds each new GetPointRequest to this instance, and
 * that request reads the domain through getDomain.
 */
package app.points;

import com.android.volley.Response;

import config.ServerSettings;
import jp.co.valvilio.api.coremodule.ApiRequest;
import jp.co.valvilio.pointpartner.partnersdk.api.model.GetPointResult;

public final class PointApi {
	static final String PRODUCTION_DOMAIN = "https://24x7.app.valvilio.co.jp";
	static final String STAGING_DOMAIN = "https://stg.24x7.app.valvilio.co.jp";
	private final String domain;

	private PointApi(PointApiBuilder builder) {
		this.domain = builder.domain;
	}

	public static PointApiBuilder builder() {
		return new PointApiBuilder();
	}

	public final ApiRequest<GetPointResult> createRequest(Response.Listener<GetPointResult> listener, Response.ErrorListener errorListener) {
		return new GetPointRequest(this, listener, errorListener);
	}

	final String getDomain() {
		return domain;
	}

	public static final class PointApiBuilder {
		private String domain;

		private PointApiBuilder() {
		}

		public final PointApiBuilder setDomain(final String domain) {
			this.domain = domain;
			return this;
		}

		public final PointApi build() {
			// Only an explicit setDomain(null) reaches this, since the instance initializer fills
			// the field first.
			if (domain == null) {
				throw new IllegalArgumentException("Domain not set");
			}
			return new PointApi(this);
		}

		{
			// Instance initializers run before the constructor body, so every builder starts with
			// the production domain.
			domain = ServerSettings.url(PRODUCTION_DOMAIN);
		}
	}
}
