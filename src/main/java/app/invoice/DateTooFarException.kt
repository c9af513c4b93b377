package app.invoice

/**
 * message:
 * 		Du har angivit ett datum som är 12 månader eller mer fram i tiden. Är du säker på att du vill fortsätta?
 * Translation:
 *		You have entered a date that is 12 months or further in the future. Are you sure you want to continue?
 */
class DateTooFarException : RuntimeException("Du har angivit ett datum som är 12 månader eller mer fram i tiden. Är du säker på att du vill fortsätta?")
