/*
 * Describes an upgrade script that is identified by a code taken from its file name, not by a
 * number, and may carry a hash of its content. findUpgradesWithCode lists the scripts in a
 * resource folder. Numbered scripts come first, sorted by number, followed by the "next" scripts
 * sorted by code. It then rejects duplicate codes and, unless the build is stable, hashes the last
 * twenty scripts after applying the include replacements. matches compares upgrades loosely,
 * tolerating a missing hash, while equals compares every field.
 */
package cz.talretro.sql;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CodedUpgrade {

	private static final Logger LOG = LoggerFactory.getLogger(CodedUpgrade.class);

	private final String code;

	private final String scriptName;

	/**
	 * Not final, because computeHashCodes sets it after construction; null means no hash was
	 * computed.
	 */
	private Integer hashCode;

	public CodedUpgrade(String code, Integer hashCode) {
		this(code, null, hashCode);
	}

	public CodedUpgrade(String code, String scriptName) {
		this(code, scriptName, null);
	}

	public CodedUpgrade(String code, String scriptName, Integer hashCode) {
		this.code = code;
		this.scriptName = scriptName;
		this.hashCode = hashCode;
	}

	public String getCode() {
		return code;
	}

	public String getScriptName() {
		return scriptName;
	}

	public Optional<Integer> getHashCode() {
		return Optional.ofNullable(hashCode);
	}

	public static List<CodedUpgrade> findUpgradesWithCode(String folder, String prefix) {
		return findUpgradesWithCode(new SqlResourceProvider(folder), prefix);
	}

	static List<CodedUpgrade> findUpgradesWithCode(SqlResourceProvider provider, String prefix) {
		List<CodedUpgrade> upgrades = new ArrayList<>();
		// Remarks about a naming of an indexed patch file:
		//
		// Pattern: <prefix><ID>_<code>.sql
		// Example: csupgrade9940_missing-ix.sql
		String suffix = ".sql";
		// Example: missing-ix
		Pattern codePattern = Pattern.compile(prefix + "(?:_next|\\d+)?[_\\-](.+).sql$");
		// The order matters: the numbered scripts lead and the "next" scripts follow, and
		// computeHashCodes hashes only the tail of this combined list.
		upgrades.addAll(findIndexedCodedUpgrages(provider, prefix, suffix, codePattern));
		upgrades.addAll(findNextCodedUpgrades(provider, prefix, codePattern));
		checkDuplicates(upgrades);
		computeHashCodes(upgrades, provider);
		return upgrades;
	}

	private static void computeHashCodes(List<CodedUpgrade> upgrades, SqlResourceProvider provider) {
		if (SqlSchemaManager.IS_STABLE_VERSION) {
			LOG.debug("The version is stable. Skipping hash code calculation for upgrades.");
			return;
		}
		SqlReplacementSet replacements = new IncludeResourceProvider().getReplacements();
		// only the last 20 upgrades get a hash code
		for (int i = Math.max(0, upgrades.size() - 20); i < upgrades.size(); i++) {
			CodedUpgrade upgrade = upgrades.get(i);
			String scriptName = upgrade.getScriptName();
			try (InputStream scriptContent = provider.loadStream(scriptName)) {
				String script = new String(scriptContent.readAllBytes(), StandardCharsets.UTF_8);
				// Replacements are applied before hashing, so the hash reflects the expanded
				// script text.
				script = replacements.apply(script, scriptName);
				upgrade.hashCode = SqlScriptUtils.getSqlScriptHash(script);
			} catch (IOException e) {
				// This runs while CentralServerSqlSchemaManager is being initialized, so a script
				// that cannot be read fails that class's initialization.
				throw new IllegalStateException("Script " + scriptName + " could not be loaded.", e);
			}
		}
	}

	private static void checkDuplicates(List<CodedUpgrade> upgrades) {
		// Upgrades are grouped by code, and the error message lists every code that appears more
		// than once.
		List<String> duplicates = upgrades.stream()
				.collect(Collectors.groupingBy(CodedUpgrade::getCode))
				.entrySet().stream()
				.filter(e -> e.getValue().size() > 1)
				.map(Map.Entry::getKey)
				.collect(Collectors.toList());
		if (!duplicates.isEmpty()) {
			throw new IllegalStateException("Duplicate upgrade codes found: " + duplicates);
		}
	}

	private static List<CodedUpgrade> findIndexedCodedUpgrages(SqlResourceProvider provider, String prefix, String suffix, Pattern codePattern) {
		// The captured digits must be followed by an underscore. They are parsed with
		// Integer.parseInt, so a number beyond int range throws NumberFormatException.
		Pattern indexPattern = Pattern.compile(prefix + "(\\d+)_.+" + suffix + "$"); // 9940
		return provider.list(Pattern.compile(SqlSchemaManager.getIndexedCodedUpgradeRegex(prefix))).stream()
				.map(Path::getFileName)
				.map(Path::toString)
				.map(name -> {
					int index = Integer.parseInt(SqlSchemaManager.getFirstMatchGroup(indexPattern, name));
					return Pair.of(index, name);
				})
				.sorted(Map.Entry.comparingByKey())
				.map(pair -> {
					String name = pair.getValue();
					String code = SqlSchemaManager.getFirstMatchGroup(codePattern, name);
					return new CodedUpgrade(code, name);
				})
				.collect(Collectors.toList());
	}

	private static List<CodedUpgrade> findNextCodedUpgrades(SqlResourceProvider provider, String prefix, Pattern codePattern) {
		return provider.list(Pattern.compile(SqlSchemaManager.getNextUpgradeRegex(prefix))).stream()
				.map(Path::getFileName)
				.map(Path::toString)
				.map(name -> {
					String code = SqlSchemaManager.getFirstMatchGroup(codePattern, name);
					return new CodedUpgrade(code, name);
				})
				.sorted(Comparator.comparing(CodedUpgrade::getCode))
				.collect(Collectors.toList());
	}

	public boolean matches(CodedUpgrade other) {
		// A missing hash on either side still counts as a match. A stored null matches a computed
		// 123, but 123 does not match 456.
		return Objects.equals(code, other.code) && (hashCode == null || other.hashCode == null || Objects.equals(hashCode, other.hashCode));
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CodedUpgrade)) return false;
		CodedUpgrade that = (CodedUpgrade) o;
		// This also compares scriptName and hash, so an upgrade built from a code and hash alone
		// never equals one loaded from a script; use matches to compare those.
		return Objects.equals(code, that.code) && Objects.equals(this.scriptName, that.scriptName) && Objects.equals(hashCode, that.hashCode);
	}

	@Override
	public int hashCode() {
		return Objects.hash(code, scriptName, hashCode);
	}

	@Override
	public String toString() {
		return getCode() + " : " + getScriptName();
	}
}
