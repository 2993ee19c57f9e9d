package app.data;

/** A source of data held by an ObjectHolder. */
public interface DataSource {
}
