package section

/** A loaded section as TargetSectionFinder matches it: its uuid and its number. */
data class StringUtil3(val uuid: String?, val num: Int)
