/*
 * Describes one fund as read from JSON: status flags, identifiers, links, price data and ratings,
 * with nested currency, return-development and fee objects held as FundCurrency, FundDevelopment
 * and FundFees. Jackson fills the fields through their JsonProperty keys and the plain setters,
 * and nothing is checked or derived when a value is set. The only computed outputs are two name
 * variants, which read the name field directly and turn spaces into underscores; one of them also
 * strips accents. FundHolding extends this class and replaces id and name with its own fields.
 */
package se.velvivio.api.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.Normalizer;

public class Fund {
	@JsonProperty("Active")
	private boolean active;

	@JsonProperty("Buyable")
	private boolean buyable;

	@JsonProperty("Category")
	private String category;

	@JsonProperty("CountryCodeTwoChars")
	private String countryCodeTwoChars;

	/**
	 * Nested object under the Currency key; it stays null when the key is absent, so callers of
	 * getCurrency must allow for null.
	 */
	@JsonProperty("Currency")
	private FundCurrency currency;

	@JsonProperty("Development")
	private FundDevelopment fundDevelopment;

	@JsonProperty("Fees")
	private FundFees fundFees;

	@JsonProperty("HasMorningstarInfo")
	private boolean hasMorningStarInfo;

	@JsonProperty("Id")
	private String id;

	@JsonProperty("ISIN")
	private String isin;

	/**
	 * Kept as the raw string from JSON and not parsed to a number here.
	 */
	@JsonProperty("MinimumBuyAmount")
	private String minimumBuyAmount;

	@JsonProperty("MorningStarLink")
	private String morningStarLink;

	@JsonProperty("MorningstarFundBrochurePDFLink")
	private String morningstarFundBrochurePDFLink;

	@JsonProperty("MorningstarFundGraph410X228Link")
	private String morningstarFundGraph410X228Link;

	@JsonProperty("MorningstarFundGraphLink")
	private String morningstarFundGraphLink;

	@JsonProperty("MorningstarFundPDFLink")
	private String morningstarFundPDFLink;

	@JsonProperty("MorningstarId")
	private String morningstarId;

	@JsonProperty("Name")
	private String name;

	/**
	 * Primitive, so a missing NetAssetValue key leaves 0.0 rather than null; the date beside it is
	 * likewise kept as an unparsed string.
	 */
	@JsonProperty("NetAssetValue")
	private double netAssetValue;

	@JsonProperty("NetAssetValueDate")
	private String netAssetValueDate;

	/**
	 * Rating, Risk and SustainabilityRating are primitive ints, so an absent key reads as 0, which
	 * a caller cannot tell apart from a real zero.
	 */
	@JsonProperty("Rating")
	private int rating;

	@JsonProperty("Risk")
	private int risk;

	@JsonProperty("SustainabilityRating")
	private int sustainabilityRating;

	@JsonProperty("TradingCode")
	private String tradingCode;

	public String getCategory() {
		return category;
	}

	public FundCurrency getCurrency() {
		return currency;
	}

	public FundDevelopment getFundDevelopment() {
		return fundDevelopment;
	}

	public FundFees getFundFees() {
		return fundFees;
	}

	public String getId() {
		return id;
	}

	public String getIsin() {
		return isin;
	}

	public String getMinimumBuyAmount() {
		return minimumBuyAmount;
	}

	public String getMorningStarLink() {
		return morningStarLink;
	}

	public String getMorningstarFundBrochurePDFLink() {
		return morningstarFundBrochurePDFLink;
	}

	public String getMorningstarFundGraph410X228Link() {
		return morningstarFundGraph410X228Link;
	}

	public String getMorningstarFundGraphLink() {
		return morningstarFundGraphLink;
	}

	public String getMorningstarFundPDFLink() {
		return morningstarFundPDFLink;
	}

	public String getName() {
		return name;
	}

	/**
	 * NFKD splits accented letters into a base letter plus combining marks, every mark (Unicode
	 * category M) is then removed, and each space becomes an underscore. For example, "Fond Ålö"
	 * becomes "Fond_Alo", and a null name gives an empty string. Only the plain space character is
	 * replaced; tabs and other whitespace stay.
	 */
	public String getNameNormalizedWithoutSpaces() {
		if (name == null) {
			return "";
		}
		final String normalized = Normalizer.normalize(name, Normalizer.Form.NFKD);

		// Mark removal has to follow normalization, because a precomposed letter such as Å carries
		// no separate mark that could be removed.
		return normalized.replaceAll("\\p{M}", "").replace(" ", "_");
	}

	/**
	 * Uses the same underscore rule but keeps accents, so "Fond Ålö" becomes "Fond_Ålö", and null
	 * gives an empty string. Both helpers read the field, not getName(), so a subclass override of
	 * getName does not change their result.
	 */
	public String getNameWithoutSpaces() {
		if (name == null) {
			return "";
		}
		return name.replace(" ", "_");
	}

	public double getNetAssetValue() {
		return netAssetValue;
	}

	public String getNetAssetValueDate() {
		return netAssetValueDate;
	}

	public int getRating() {
		return rating;
	}

	public int getRisk() {
		return risk;
	}

	public int getSustainabilityRating() {
		return sustainabilityRating;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isBuyable() {
		return buyable;
	}

	public boolean isHasMorningStarInfo() {
		return hasMorningStarInfo;
	}

	public void setActive(final boolean active) {
		this.active = active;
	}

	public void setBuyable(final boolean buyable) {
		this.buyable = buyable;
	}

	public void setCategory(final String category) {
		this.category = category;
	}

	public void setCurrency(final FundCurrency currency) {
		this.currency = currency;
	}

	public void setFundDevelopment(final FundDevelopment fundDevelopment) {
		this.fundDevelopment = fundDevelopment;
	}

	public void setFundFees(final FundFees fundFees) {
		this.fundFees = fundFees;
	}

	public void setHasMorningStarInfo(final boolean hasMorningStarInfo) {
		this.hasMorningStarInfo = hasMorningStarInfo;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public void setIsin(final String isin) {
		this.isin = isin;
	}

	public void setMinimumBuyAmount(final String minimumBuyAmount) {
		this.minimumBuyAmount = minimumBuyAmount;
	}

	public void setMorningStarLink(final String morningStarLink) {
		this.morningStarLink = morningStarLink;
	}

	public void setMorningstarFundBrochurePDFLink(final String morningstarFundBrochurePDFLink) {
		this.morningstarFundBrochurePDFLink = morningstarFundBrochurePDFLink;
	}

	public void setMorningstarFundGraph410X228Link(final String morningstarFundGraph410X228Link) {
		this.morningstarFundGraph410X228Link = morningstarFundGraph410X228Link;
	}

	public void setMorningstarFundGraphLink(final String morningstarFundGraphLink) {
		this.morningstarFundGraphLink = morningstarFundGraphLink;
	}

	public void setMorningstarFundPDFLink(final String morningstarFundPDFLink) {
		this.morningstarFundPDFLink = morningstarFundPDFLink;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public void setNetAssetValue(final double netAssetValue) {
		this.netAssetValue = netAssetValue;
	}

	public void setNetAssetValueDate(final String netAssetValueDate) {
		this.netAssetValueDate = netAssetValueDate;
	}

	public void setRating(final int rating) {
		this.rating = rating;
	}

	public void setRisk(final int risk) {
		this.risk = risk;
	}

	public void setSustainabilityRating(final int sustainabilityRating) {
		this.sustainabilityRating = sustainabilityRating;
	}

}
