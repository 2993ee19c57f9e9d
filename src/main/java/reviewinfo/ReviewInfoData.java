package reviewinfo;

/** What the store's review service hands back for one in-app review flow. */
public abstract class ReviewInfoData {
}
