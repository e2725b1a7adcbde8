package search;

/**
 * The search settings that DictionaryDatabaseHelper.searchWords reads.
 */
public final class SearchOptions {
    public static final SearchOptions DEFAULT = new SearchOptions(10);
    // Entries a page of results holds
    public final int pageSize;

    public SearchOptions(int pageSize) {
        this.pageSize = pageSize;
    }
}
