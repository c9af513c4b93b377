/*
 * Declares the two chained setters a section header card needs: id and header.
 */
package app.ui.models;

public interface SectionHeaderCardModelBuilder {

  SectionHeaderCardModelBuilder id(CharSequence key);

  SectionHeaderCardModelBuilder header(CharSequence header);
}
