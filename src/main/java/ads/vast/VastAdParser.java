/*
 * Turns an ad server response into an AdResponse, choosing between two formats by the first
 * characters of the text. VAST XML is walked with a pull parser while a VastParseState gathers
 * impressions, creatives, extensions and trackers: a Wrapper element becomes a child AdRequest
 * that carries the gathered data forward, and an InLine element finishes the parsed videos. The
 * first video then becomes a fullscreen InterstitialAd with an optional end card. Any other text
 * is read as JSON, where parseCreative builds one creative from the first banner of the configured
 * format, or mediation is handed to MediationHandler. The mraid.js script stored by parseResponse
 * is the one later used for HTML creatives, so that call sets what parseCreative and
 * parseJsonResponse see.
 */
package ads.vast;

import static org.xmlpull.v1.XmlPullParser.END_DOCUMENT;
import static org.xmlpull.v1.XmlPullParser.END_TAG;
import static org.xmlpull.v1.XmlPullParser.START_TAG;
import static org.xmlpull.v1.XmlPullParser.TEXT;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import ads.vast.common.models.ImageData;

import ads.common.utils.ColorParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Passes itself to MediationHandler as the listener when a JSON response holds a mediation block.
 */
public class VastAdParser extends BaseAdParser implements MediationHandler.MediationListener {
	/**
	 * Set from the "mraid.js" key each time parseResponse reads a JSON response. parseCreative
	 * passes it to the HTML parser for html creatives and promo endcards, so parseJsonResponse
	 * uses whatever value the latest parseResponse left here.
	 */
	public String mraidJs;

	@Override
	public AdResult parseResponse(String data, AdRequest request, AdResult result, AdSettings settings, Context context) {
		// The caller's result must be an AdResponse or null; any other AdResult subtype makes this
		// cast throw.
		AdResponse adResponse = (AdResponse) result;

		// The check is made after trimming, so " <?xml ..." with leading whitespace still counts
		// as VAST; any other text goes to the JSON branch.
		boolean isVast = data.trim().startsWith("<VAST")  || data.trim().startsWith("<?xml");

		if (isVast) {
			// VAST is going here
			VastParseState<VideoAd> state = new VastParseState<>(settings, request, context);
			try {
				XmlPullParser parser = Xml.newPullParser();
				// With namespace processing off, getName returns the tag exactly as written, so
				// the name comparisons below match plain unprefixed tags.
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
				parser.setInput(new StringReader(data));

				// Copy trackers and creatives already known from the request
				ArrayList<AdTracker> requestTrackers = state.request.getTrackers();
				if (requestTrackers != null) {
					state.trackers.addAll(requestTrackers);
				}
				ArrayList<VastCreative> vastCreatives = state.request.creatives;
				if (vastCreatives != null) {
					state.creatives.addAll(vastCreatives);
				}

				//start parsing
				int type = state.getEventType(parser);
				while (type != END_DOCUMENT && type != Integer.MIN_VALUE) {
					switch (type) {
						case START_TAG:
							// Only the VAST root is entered; other top-level start tags are passed
							// over by state.next at the bottom of the loop.
							if (START_TAG == type && "VAST".equalsIgnoreCase(parser.getName())) {
								//digging VAST
								while (state.nextTag(parser) == START_TAG) {
									type = state.getEventType(parser);
									if (START_TAG == type && "Ad".equals(parser.getName())) {
										// digging Ad
										while (state.nextTag(parser) == START_TAG) {
											type = state.getEventType(parser);
											if (START_TAG == type) {
												String name = parser.getName();
												if ("Wrapper".equals(name)) {
													//wrapper
													state.isWrapper = true;
													AdLogger.log("VAST file contains wrapped ad information.");
													// The redirect depth is counted on the request. At 5
													// or more, the whole Wrapper element is skipped and
													// continue moves on to the next child of Ad, so no
													// further request is chained.
													int redirectCount = state.request.getRedirectCount();
													if (redirectCount >= 5) {
														AdLogger.log("got VAST wrapper, but max redirects limit exceeded");
														state.skip(parser);
														continue;
													}

													// If VASTAdTagURI appears more than once, the last
													// value read is the one used.
													String vastTagURI = null;
													while (state.nextTag(parser) == START_TAG) {
														type = state.getEventType(parser);
														if (START_TAG == type) {
															String name2 = parser.getName();
															if ("Impression".equals(name2)) {
																state.parseImpression(parser);
															} else if ("Creatives".equals(name2)) {
																state.parseCreatives(parser);
															} else if ("Extensions".equals(name2)) {
																state.parseExtensions(parser);
											            } else if ("VASTAdTagURI".equals(name2)) {
																vastTagURI = state.readText(parser);
															} else {
																state.skip(parser);
															}
														}
													}
													// The child request shares this state's trackers and
													// creatives lists rather than copies, and its depth
													// is one higher. For example, a request at depth 2
													// makes a child at depth 3, and a response arriving
													// at depth 5 stops the chain.
													if (vastTagURI != null) {
														state.wrapperRequest = new AdRequest(vastTagURI);
														state.wrapperRequest.setRedirectCount(redirectCount + 1);
														state.wrapperRequest.trackers = state.trackers;
														// The player id found in this document wins;
														// otherwise the id from the incoming request is
														// passed on.
														String playerId = state.playerId;
														if (playerId == null) {
															playerId = state.request.playerId;
														}
														state.wrapperRequest.playerId = playerId;
														state.wrapperRequest.creatives = state.creatives;
														// The wrapper has no media, so its event trackers
														// and extensions go into the child's statistics, and
														// the parent statistics are merged with -1.0F in
														// place of a duration.
														AdTracking eventsToTrack = state.wrapperRequest.statistics;
														eventsToTrack.trackers.addAll(state.eventTrackers);
														eventsToTrack.extensions.addAll(state.extensions);
														eventsToTrack.merge(state.request.statistics, -1.0F);
														state.request.addChildRequest(state.wrapperRequest);
													} else {
														AdLogger.log("got VAST wrapper, but no vastAdTagUri");
													}
												} else if ("InLine".equals(name)) {
													state.isWrapper = false;
													AdLogger.log("VAST file contains inline ad information.");
													while (state.nextTag(parser) == START_TAG) {
														type = state.getEventType(parser);
														if (START_TAG == type) {
															String name1 = parser.getName();
															if ("Impression".equals(name1)) {
																state.parseImpression(parser);
															} else if ("Creatives".equals(name1)) {
																state.parseCreatives(parser);
															} else if ("Extensions".equals(name1)) {
																state.parseExtensions(parser);
															} else {
																state.skip(parser);
															}
														}
													}
													// Every video receives all extensions, event
													// trackers and creatives collected anywhere in this
													// state, and the request statistics are merged using
													// that video's duration so duration-based events can
													// be placed.
													for (VideoAd video : state.videos) {
														AdTracking eventsToTrack = video.statistics;
														eventsToTrack.merge(state.request.statistics, video.duration);
														// The player id from this document takes precedence
														// over the request's, and empty strings are ignored
														// in both.
														if (!TextUtils.isEmpty(state.playerId)) {
															video.playerId = state.playerId;
														} else if (!TextUtils.isEmpty(state.request.playerId)) {
															video.playerId = state.request.playerId;
														}
														Iterator<VastExtension> it = state.extensions.iterator();
														while (it.hasNext()) {
															VastExtension item = it.next();
															state.applyExtension(item.name, item.value, video);
														}
														Iterator<AdTracker> it2 = state.eventTrackers.iterator();
														while (it2.hasNext()) {
															AdTracker adTracker = it2.next();
															eventsToTrack.addTracker(adTracker);
														}
														Iterator<VastCreative> it3 = state.creatives.iterator();
														while (it3.hasNext()) {
															VastCreative vastCreative = it3.next();
															video.creatives.add(vastCreative);
														}
													}
												} else {
													state.skip(parser);
												}
											}
										}
									}
								}
							}
							break;
						case TEXT:
							break;
						case END_TAG:
							break;
					}
					type = state.next(parser);
				}
			}catch (XmlPullParserException e) {
				AdLogger.log("Unable to parse VAST: " + e.getMessage());
			}
			// Only the first collected video becomes the ad; any further videos are dropped.
			if (!state.getVideos().isEmpty()) {
				if (adResponse == null) {
					adResponse = new AdResponse();
				}
				InterstitialAd fullscreenCard;
				VideoAd video = state.getVideos().get(0);
				fullscreenCard = InterstitialAd.create();
				fullscreenCard.playerId = video.getPlayerId();
				fullscreenCard.applyVideo(video);
				fullscreenCard.setType(1);
				fullscreenCard.trackingLink = video.trackingLink;
				// Only the video's click trackers are copied onto the card; other events stay with
				// the video.
				for(AdTracker tracker : video.statistics.getTrackers("click")) {
					fullscreenCard.statistics.addTracker(tracker);
				}

				// The accumulated trackers, including any seeded from a wrapper request, go on the
				// response.
				adResponse.trackers.addAll(state.trackers);
				adResponse.banner = fullscreenCard;

				// The creatives are walked in list order, and the loop stops at the first one that
				// yields a creative. Within one VastCreative, HTML is preferred over an image.
				ArrayList<VastCreative> vcl = new ArrayList(video.creatives);
				for (VastCreative vc : vcl) {
					AdCreative creative = null;
					if (vc.getHtml() != null) {
						creative = new HtmlCreative();
						creative.id = vc.id;
						((HtmlCreative) creative).setHtml(vc.getHtml());
						// Duration 0.0F is passed because an end card has no playback time of its
						// own.
						creative.statistics.merge(vc.statistics, 0.0F);
						creative.trackingLink = vc.trackingLink;
					}else if (vc.getImageUrl() != null) {
						creative = InterstitialImageCreative.create();
						creative.id = vc.id;
						String path = vc.getImageUrl();
						if (path != null) {
							int width = vc.getWidth();
							int height = vc.getHeight();
							ImageData image = new ImageData(path, width, height);
							((InterstitialImageCreative) creative).addImage(image);
							creative.statistics.merge(vc.statistics, 0.0F);
							creative.trackingLink = vc.trackingLink;
						}
					}
				
					if (creative != null) {
						fullscreenCard.endCard = creative;
						break;
					}
				}
			}
		} else {
			// If JSON parsing gives null, the result passed in is returned unchanged.
			JSONObject dataObject = this.parseJson(data);
			if (dataObject != null) {
				if (adResponse == null) {
					adResponse = new AdResponse();
				}

				this.mraidJs = dataObject.optString("mraid.js");
				// The format name from the settings selects the section, and only the first
				// element of its banners array is parsed.
				JSONObject adData = dataObject.optJSONObject(settings.format);
				if (adData != null) {
					JSONArray bannersArray = adData.optJSONArray("banners");

					if (bannersArray != null && bannersArray.length() > 0) {
						JSONObject bannerObject = bannersArray.optJSONObject(0);
						if (bannerObject != null) {
							AdCreative creative = this.parseCreative(bannerObject, request, settings, context);
							if (creative != null) {
								adResponse.banner = creative;
							}
						}
					}
				} else if (settings.mediationEnabled) {
					JSONObject mediationObject = dataObject.optJSONObject("mediation");
					if (mediationObject != null) {
						MediationResult mediationResult = new MediationHandler(this, request, settings, context).parse(mediationObject);
						if (mediationResult != null) {
							adResponse.mediationResult = mediationResult;
						}
					}
				}

			}
		}

		// This can be null when nothing could be parsed and no result was passed in.
		return adResponse;
	}

	/**
	 * Maps the banner's "type" string to a creative kind and builds that kind. It returns null
	 * unless a displayable view was produced, so additionalData always gives null and only adds a
	 * child request, and an unknown type falls through both switches and also gives null.
	 */
	public final AdCreative parseCreative(JSONObject banner, AdRequest request, AdSettings settings, Context context) {
		AdCreative creative = null;
		String type = banner.optString("type", "");

		int creativeType = -1;
		switch (type) {
			case "additionalData":
				creativeType = 0;
				break;
			case "fullscreen":
				creativeType = 1;
				break;
			case "banner":
				creativeType = 2;
				break;
			case "promo":
				creativeType = 3;
				break;
			case "html":
				creativeType = 4;
				break;
		}

		boolean hasView = false;
		CreativeParser creativeParser = new CreativeParser(request, settings, context);
		switch (creativeType) {
			case 0:
				AdditionalDataParser additionalDataParser = new AdditionalDataParser(request, settings, context);
				AdRequest childRequest = null;
				// This uses the same depth limit of 5 as VAST wrappers.
				if (request.redirectCount < 5) {
					// The child id defaults to the parent request's id when the banner has none.
					int id = banner.optInt("id", request.id);
					String url = banner.optString("url");
					if (!TextUtils.isEmpty(url)) {
						AdRequest adRequest = new AdRequest(url);
						adRequest.redirectCount = request.redirectCount + 1;
						adRequest.id = id;
						adRequest.doAfter = banner.optBoolean("doAfter", adRequest.doAfter);
						adRequest.doOnEmptyResponseFromId = banner.optInt("doOnEmptyResponseFromId", adRequest.doOnEmptyResponseFromId);

						boolean isMidrollPoint = banner.optBoolean("isMidrollPoint", adRequest.isMidrollPoint);
						adRequest.isMidrollPoint = isMidrollPoint;
						adRequest.allowCloseDelay = (float) banner.optDouble("allowCloseDelay", adRequest.allowCloseDelay);

						// Each flag is set only when its key is present, so an absent key keeps
						// the child request's default.
						if (banner.has("allowClose")) {
							adRequest.allowClose = banner.optBoolean("allowClose");
						}

						if (banner.has("hasPause")) {
							adRequest.hasPause = banner.optBoolean("hasPause");
						}

						if (banner.has("allowSeek")) {
							adRequest.allowSeek = banner.optBoolean("allowSeek");
						}

						if (banner.has("allowSkip")) {
							adRequest.allowSkip = banner.optBoolean("allowSkip");
						}

						if (banner.has("allowTrackChange")) {
							adRequest.allowTrackChange = banner.optBoolean("allowTrackChange");
						}

						// optDouble returns NaN for a missing key, which is stored as -1 to mean
						// unset. A negative value that was given is reported but still kept.
						double point = banner.optDouble("point");
						if (Double.isNaN(point)) {
							point = -1;
						} else if (point < 0) {
							AdError error = AdError.create("Bad value");
							error.message = "Wrong value " + point + " for point in additionalData object";
							error.slotId = settings.slotId;
							error.url = request.url;
							error.send(context);
						}
						double pointP = banner.optDouble("pointP");
						if (Double.isNaN(pointP)) {
							pointP = -1;
						} else if (pointP < 0) {
							AdError error = AdError.create("Bad value");
							error.message = "Wrong value " + pointP + " for pointP in additionalData object";
							error.slotId = settings.slotId;
							error.url = request.url;
							error.send(context);
						}

						// A midroll with neither point set gets a default of 50 for pointP. For
						// example, isMidrollPoint true and no point keys gives point -1 and pointP
						// 50.
						if (isMidrollPoint && point < 0 && pointP < 0) {
							point = -1;
							pointP = 50;
						}
						adRequest.point = (float) point;
						adRequest.pointP = (float) pointP;

						// The parent's trackers are copied into a new list, so adding them to the
						// child does not change the parent request's list.
						ArrayList<AdTracker> initialTrackers = request.trackers;
						ArrayList<AdTracker> parentTrackers = null;

						if (initialTrackers != null) {
							parentTrackers = new ArrayList<>(initialTrackers);
						}

						ArrayList<AdTracker> childTrackers = adRequest.trackers;

						if (childTrackers == null) {
							adRequest.trackers = parentTrackers;
						} else if (parentTrackers != null) {
							childTrackers.addAll(parentTrackers);
						}

						JSONArray serviceStats = banner.optJSONArray("serviceStatistics");

						if (serviceStats != null) {
							for (int i = 0; i < serviceStats.length(); i++) {
								JSONObject trackObject = serviceStats.optJSONObject(i);
								if (trackObject != null) {
									// -1.0F is passed because service trackers are not tied to a
									// playback time.
									AdTracker serviceTracker = additionalDataParser.parseTracker(trackObject, -1.0F);
									if (serviceTracker != null) {
										adRequest.serviceTrackers.add(serviceTracker);
									}
								}
							}
						}
						// Statistics are keyed by the child id as a string.
						additionalDataParser.parseStatistics(adRequest.statistics, banner, String.valueOf(adRequest.id), -1.0F);
						childRequest = adRequest;
					} else {
						AdError error = AdError.create("Required field");
						error.message = "No url in additionalData Id = " + id;
						error.slotId = settings.slotId;
						error.url = request.url;
						error.send(context);
					}
				} else {
					AdLogger.log("got additional data, but max redirects limit exceeded");
				}

				if (childRequest != null) {
					request.childRequests.add(childRequest);
				}
				// Additional data never has a view of its own, so the creative is discarded below.
				hasView = false;
				break;
			case 1:
			case 2:
				// Fullscreen and banner types are parsed the same way, as image creatives with
				// portrait and landscape sets.
				InterstitialImageCreative interstitialImageCreative = new InterstitialImageCreative();
				creative = interstitialImageCreative;

				creativeParser.parseBase(banner, creative);

				ImageBannerParser imageBannerParser = new ImageBannerParser(creativeParser.request, creativeParser.settings, creativeParser.context);
				JSONArray portraitImages = banner.optJSONArray("portrait");
				JSONArray landscapeImages = banner.optJSONArray("landscape");

				// At least one orientation array must be non-empty, or an error is reported. A
				// view exists only if at least one image actually parsed.
				if ((portraitImages != null && portraitImages.length() > 0) || (landscapeImages != null && landscapeImages.length() > 0)) {
					if (portraitImages != null) {
						for (int i = 0, length = portraitImages.length(); i < length; i++) {
							JSONObject imageObject = portraitImages.optJSONObject(i);
							if (imageObject != null) {
								ImageData image = imageBannerParser.parseImage(imageObject, creative.id);
								if (image != null) {
									interstitialImageCreative.portraitImages.add(image);
								}
							}
						}
					}
					if (landscapeImages != null) {
						for (int j = 0, length = landscapeImages.length(); j < length; j++) {
							JSONObject imageObject = landscapeImages.optJSONObject(j);
							if (imageObject != null) {
								ImageData image = imageBannerParser.parseImage(imageObject, creative.id);
								if (image != null) {
									interstitialImageCreative.landscapeImages.add(image);
								}
							}
						}
					}

					if (!interstitialImageCreative.landscapeImages.isEmpty() || !interstitialImageCreative.portraitImages.isEmpty()) {
						hasView = true;
					}
				} else {
					imageBannerParser.reportError("No images in InterstitialAdImageBanner", "Required field", creative.id);
					hasView = false;
				}
				break;
			case 3:
				// Promo type.
				InterstitialAd interstitialAd = new InterstitialAd();
				creative = interstitialAd;
				// Basic parameters
				creativeParser.parseBase(banner, creative);
				interstitialAd.footerColor = ColorParser.parseColor(banner, "footerColor", interstitialAd.footerColor);
				interstitialAd.ctaButtonColor = ColorParser.parseColor(banner, "ctaButtonColor", interstitialAd.ctaButtonColor);
				interstitialAd.ctaButtonTouchColor = ColorParser.parseColor(banner, "ctaButtonTouchColor", interstitialAd.ctaButtonTouchColor);
				interstitialAd.ctaButtonTextColor = ColorParser.parseColor(banner, "ctaButtonTextColor", interstitialAd.ctaButtonTextColor);
				interstitialAd.style = banner.optInt("style", interstitialAd.style);
				creative.closeOnClick = banner.optBoolean("closeOnClick", creative.closeOnClick);

				// Icons
				String playIconPath = banner.optString("play_icon_hd");
				if (!TextUtils.isEmpty(playIconPath)) {
					interstitialAd.playIcon = new ImageData(playIconPath);
				}

				String storeIconPath = banner.optString("store_icon_hd");
				if (!TextUtils.isEmpty(storeIconPath)) {
					interstitialAd.storeIcon = new ImageData(storeIconPath);
				}

				// Card
				JSONArray cardsArray = banner.optJSONArray("cards");

				if (cardsArray != null) {
					int cardCount = cardsArray.length();
					for (int k = 0; k < cardCount; k++) {
						JSONObject cardObject = cardsArray.optJSONObject(k);
						if (cardObject != null) {
							// Each card starts with the creative's shared fields, and the card
							// parser can then override them from the card object.
							InterstitialCard icard = new InterstitialCard();
							icard.playerId = creative.playerId;
							icard.title = creative.title;
							icard.description = creative.description;
							icard.ctaText = creative.ctaText;
							icard.domain = creative.domain;
							icard.category = creative.category;
							icard.subcategory = creative.subcategory;
							icard.navigationType = creative.navigationType;
							icard.rating = creative.rating;
							icard.votes = creative.votes;
							icard.deeplink = creative.deeplink;
							icard.bundleId = creative.bundleId;
							icard.urlScheme = creative.urlScheme;
							icard.trackingUrl = creative.trackingUrl;

							creativeParser.cardParser.parse(cardObject, icard);

							// A card is kept only when it has both a tracking link and an image;
							// its id then comes from "cardID" if present.
							if (TextUtils.isEmpty(icard.trackingLink)) {
								creativeParser.reportError("Required field", "no tracking link in interstitialAdCard", creative.id);
								icard = null;
							} else if (icard.image != null) {
								icard.id = cardObject.optString("cardID", icard.id);
							} else {
								creativeParser.reportError("Required field", "no image in interstitialAdCard", creative.id);
								icard = null;
							}

							if (icard != null) {
								interstitialAd.cards.add(icard);
							}
						}
					}
				}

				// Content (will be processed only if there are no cards)
				if (interstitialAd.cards.isEmpty()) {
					JSONObject videoObject = banner.optJSONObject("video");
					if (videoObject != null) {
						VideoAd videoAd = VideoAd.create();
						videoAd.id = creative.id;

						VideoParser videoParser = new VideoParser(creativeParser.request, creativeParser.settings, creativeParser.context);
						if (videoParser.parse(videoObject, videoAd)) {
							interstitialAd.video = videoAd;
							// When the video carries its own close settings, they replace the
							// creative's.
							if (videoAd.overridesCloseSettings) {
								creative.allowClose = videoAd.videoAllowClose;
								creative.allowCloseDelay = videoAd.videoAllowCloseDelay;
							}
						}

						// Endcard
						JSONObject endcardObject = banner.optJSONObject("endcard");
						if (endcardObject != null) {
							HtmlCreative endcard = new HtmlCreative();
							if (creativeParser.parseHtml(endcardObject, endcard, this.mraidJs)) {
								interstitialAd.endCard = endcard;
							}
						}
					}
				}
				// A promo always counts as having a view, even with no cards and no video.
				hasView = true;
				break;
			case 4:
				HtmlCreative htmlCreative = new HtmlCreative();
				creative = htmlCreative;
				// For html, the HTML parser's success flag decides whether the creative is
				// returned.
				hasView = creativeParser.parseHtml(banner, htmlCreative, this.mraidJs);
				break;
		}

		// Any creative without a view is dropped here, so callers get either a displayable
		// creative or null.
		if (!hasView) {
			creative = null;
		}

		return creative;
	}

	@Override
	public AdResult parseJsonResponse(JSONObject response, AdRequest request, AdSettings settings, Context context) {
		// This returns null when the object produced no viewable creative, otherwise a response
		// that holds only that banner.
		AdCreative creative = this.parseCreative(response, request, settings, context);
		if (creative == null) {
			return null;
		} else {
			AdResponse adResponse = new AdResponse();
			adResponse.banner = creative;
			return adResponse;
		}
	}
}
