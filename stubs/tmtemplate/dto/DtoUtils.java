/*
 * Stand-in for the absent framework class tmtemplate.dto.DtoUtils: temporary folders two levels
 * below the data folder (DATA_PFAD/tmp/<prefix>_<time>), so that "..//..//ARIALUNI.TTF" in a file
 * written there names the font in the data folder.
 */
package tmtemplate.dto;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import tmtemplate.TmTemplate;

public class DtoUtils {

	public static String createTmpDir(String prefix) throws IOException {
		File tmp = new File(TmTemplate.DATA_PFAD, "tmp");
		tmp.mkdirs();
		return Files.createTempDirectory(tmp.toPath(), prefix + "_").toString();
	}
}
