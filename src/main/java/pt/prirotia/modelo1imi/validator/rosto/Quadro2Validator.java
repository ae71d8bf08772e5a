package pt.prirotia.modelo1imi.validator.rosto;

import ca.odell.glazedlists.EventList;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import pt.prirotia.modelo1imi.model.rosto.Predio_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.util.Motivo;
import pt.prirotia.modelo1imi.util.SubMotivo;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.StringUtil;

/**
 * Checks the 'predios' table of Quadro 2 against the motivo and submotivo of Quadro 1. The real
 * checks live in validateQuadro2, because they need Quadro 1.
 */
public class Quadro2Validator implements Validator<Quadro2> {

    // nome da tabela de predios
    private static final String TABLE_NAME                    = "predios";
    // valor associado ao tipo de predio URBANO
    private static final String URBANO                          = "U";
    // valor associado ao tipo de predio RUSTICO
    private static final String RUSTICO                         = "R";
    // tamanho do campo fracao
    private static final int FRACCAO_LENGTH                   = 5;
    // tamanho do campo seccao
    private static final int SECCAO_LENGTH                    = 7;
    // tamanho do campo arvores/colunas
    private static final int ARVCOL_LENGTH                    = 3;

    private final String linkToAnexo = "aRosto";

    private final String linkToQuadro = linkToAnexo+".qQuadro2";

    /**
     * Table bookmarks are built on this prefix, which is "aRosto.qQuadro2.t".
     */
    private final String linkToTable = linkToQuadro+".t";

    /**
     * metodo que permite obter texto para bookmark ou coordenada de tabela.
     *@param tableName nome da tabela
     *@param line numero da linha
     *@param column numero da coluna
     *@return texto para bookmark ou coordenada de tabela
     */
    private String getPathToTableFields(final String tableName, final int line, final int column) {
        // Column 0 gives a whole-row path. For example, ("predios", 3, 0) gives
        // "aRosto.qQuadro2.tpredios.l3", and ("predios", 3, 2) gives
        // "aRosto.qQuadro2.tpredios.l3.c2".
        if (column == 0){
            return linkToTable+tableName+".l"+String.valueOf(line);
        } else{
            return linkToTable+tableName+".l"+String.valueOf(line)+".c"+column;
        }
    }

    /**
     * quadro1 is dereferenced, so it must not be null. When motivo is not empty, it is read with
     * Long.parseLong, so a non-numeric value throws NumberFormatException. Messages accumulate, so
     * one row can produce several messages.
     */
    public ValidationResult validateQuadro2(final Quadro1 quadro1, final Quadro2 quadro2) throws InterruptedException {
        ValidationResult result = new ValidationResult();
        // verificar se quadro 2 esta preenchido
        if ( quadro2 == null){
            // A missing Quadro 2 is raised as an exception, not reported as a validation message.
            throw new InterruptedException("Quadro 2 do Rosto está a null: "+quadro2);
        }
        // Rule R20 below raises rq20 when the table is null or empty, unless one of these holds:
        // motivo is empty, motivo is omisso, or motivo is novo with a non-empty submotivo that
        // isDivUniaoFraccoes13PhFaseBloco16 rejects.
        int row = 1; // contador para numero da L na linha
        // obter lista na List "predios"
        EventList<Predio_Linha> predios = quadro2.getPredios();
        // obter código do motivo da avaliação (quadro1)
        String motivo = quadro1.getMotivo();
        // obter código do submotivo da avaliação (quadro1)
        String subMotivo = quadro1.getSubMotivo();
        // Regra R20 (Obrigatória - Quadro 2)
        if (((predios != null) && (predios.isEmpty() == false)) || StringUtil.isEmpty(motivo) || (Motivo.isNovo(Motivo.getMotivoId(motivo)) && ((!Motivo.isNovo(Motivo.getMotivoId(motivo))) || ((!StringUtil.isEmpty(subMotivo)) && (StringUtil.isEmpty(subMotivo) || (!SubMotivo.isDivUniaoFraccoes13PhFaseBloco16(subMotivo)))))) || Motivo.isOmisso(Motivo.getMotivoId(motivo))){
            // percorrer o conteudo da tabela "predios" e aplicar todas as regras nao obrigatorias
            for (final Predio_Linha predio : predios){
                // tipo do prédio
                final String tipo = predio.getTipo();
                // Regra R21 (Obrigatória - Predios)
                if (StringUtil.isEmpty(tipo)){
                    // A row with an empty tipo matches neither URBANO nor RUSTICO further down, so
                    // no type-specific rule runs for it.
                    result.add(new DeclValidationMessage("rq21",getPathToTableFields(TABLE_NAME,row,1),
                            new String[] { getPathToTableFields(TABLE_NAME,row,1) }, new String[] { String.valueOf(row) }));
                } // fim regra R21
                // Regra R22 (Obrigatória - Predios)
                if ((!StringUtil.isEmpty(tipo)) && ((!URBANO.equals(tipo)) && (!RUSTICO.equals(tipo)))){
                    result.add(new DeclValidationMessage("rq22",getPathToTableFields(TABLE_NAME,row,1),
                          new String[] { getPathToTableFields(TABLE_NAME,row,1) }, new String[] { String.valueOf(row) }));
                } // fim regra R22
                // localização do prédio
                final String localizacao = predio.getFreguesia();
                // Regra R23 (Obrigatória - Predios)
                if (StringUtil.isEmpty(localizacao)){
                    result.add(new DeclValidationMessage("rq23",getPathToTableFields(TABLE_NAME,row,2),
                            new String[] { getPathToTableFields(TABLE_NAME,row,2) }, new String[] { String.valueOf(row) }));
                } // fim regra R23
                // Regra R24 (Obrigatória - Predios)
                if ((!StringUtil.isEmpty(localizacao)) && (localizacao.length() < 6)){
                    result.add(new DeclValidationMessage("rq24",getPathToTableFields(TABLE_NAME,row,2),
                            new String[] { getPathToTableFields(TABLE_NAME,row,2) }, new String[] { String.valueOf(row) }));
                } // fim regra R24
                // Regra R25 (Obrigatória - Predios)
                if (((!StringUtil.isEmpty(localizacao)) && (localizacao.length() > 6)) || ((!StringUtil.isEmpty(localizacao)) && ((localizacao.length() < 4) || (!StringUtil.isNumeric(localizacao.substring(0,4))))) || ((!StringUtil.isEmpty(localizacao)) && (!StringUtil.isAlphaNumeric(localizacao.substring(4))))){
                   // R25 rejects values longer than 6 characters, a first four characters that are
                   // not numeric, or a remainder that is not alphanumeric. "1234AB" and "123456"
                   // pass. A 5-character value gets rq24 and is still checked here.
                   result.add(new DeclValidationMessage("rq25",getPathToTableFields(TABLE_NAME,row,2),
                      new String[] { getPathToTableFields(TABLE_NAME,row,2) }, new String[] { String.valueOf(row) }));
                }
                // artigo
                final String artigo = predio.getArtigo();
                // Regra R26 (Obrigatória - Predios)
                if (StringUtil.isEmpty(artigo)){
                    result.add(new DeclValidationMessage("rq26",getPathToTableFields(TABLE_NAME,row,3),
                            new String[] { getPathToTableFields(TABLE_NAME,row,3) }, new String[] { String.valueOf(row) }));
                } // fim regra 26
                final boolean isProvisorio;
                if(!StringUtil.isEmpty(artigo)){
                    // The prefix test ignores case, so "p12" is provisional just like "P12".
                    isProvisorio = artigo.toUpperCase().startsWith("P");
                    //artigo provisorio sem numero depois do "P"
                    if(isProvisorio && (StringUtil.isEmpty(artigo.substring(1)))){
                        // rq26 is reused for an artigo that is only "P" with no number after it.
                        result.add(new DeclValidationMessage("rq26",getPathToTableFields(TABLE_NAME,row,3),
                            new String[] { getPathToTableFields(TABLE_NAME,row,3) }, new String[] { String.valueOf(row) }));
                    }
                } else {
                    isProvisorio = false;
                }
                // Regra R27 (Obrigatória - Predios)
                if ((!StringUtil.isEmpty(artigo)) && (!isProvisorio) && (!StringUtil.isNumeric(artigo))){
                    // A non-provisional artigo must be entirely numeric. A provisional one must be
                    // numeric after the "P", which the next rule checks.
                    result.add(new DeclValidationMessage("rq27",getPathToTableFields(TABLE_NAME,row,3),
                            new String[] { getPathToTableFields(TABLE_NAME,row,3) }, new String[] { String.valueOf(row) }));
                }
                // Regra R27 para artigo provisorio
                if ((!StringUtil.isEmpty(artigo)) && (isProvisorio) && (!StringUtil.isNumeric(artigo.substring(1)))){
                    result.add(new DeclValidationMessage("rq27",getPathToTableFields(TABLE_NAME,row,3),
                            new String[] { getPathToTableFields(TABLE_NAME,row,3) }, new String[] { String.valueOf(row) }));
                } // fim regra R27

                final String fraccao = predio.getFraccao();
                final String seccao = predio.getSeccao();
                final String arvore = predio.getArvCol();
                // Any tipo other than U or R has already received rq21 or rq22 and skips all
                // type-specific rules.
                if (URBANO.equals(tipo)) { // prédio urbano
                    // Regra R29 (Obrigatoria - Predios)
                    if (!StringUtil.isEmpty(arvore)){
                        // An urbano row must leave arvCol (column 6) and seccao (column 5) empty.
                        result.add(new DeclValidationMessage("rq29",getPathToTableFields(TABLE_NAME,row,6),
                                new String[] { getPathToTableFields(TABLE_NAME,row,6) }, new String[] { String.valueOf(row) }));
                    } // fim regra R29
                    // Regra R211 (Obrigatória - Predios)
                    if (!StringUtil.isEmpty(seccao)){
                        result.add(new DeclValidationMessage("rq211",getPathToTableFields(TABLE_NAME,row,5),
                                new String[] { getPathToTableFields(TABLE_NAME,row,5) }, new String[] { String.valueOf(row) }));
                    } // fim regra R211
                    // Regra R28 (Obrigatória - Predios)
                    if ((!StringUtil.isEmpty(fraccao)) && StringUtil.hasQuotes(fraccao)){
                        result.add(new DeclValidationMessage("rq28",getPathToTableFields(TABLE_NAME,row,4),
                                new String[] { getPathToTableFields(TABLE_NAME,row,4) }, new String[] { String.valueOf(row) }));
                    } // fim regra R28

                    // Regra R28 (Obrigatoria - Predios)
                    if ((!StringUtil.isEmpty(fraccao)) && (fraccao.length() > FRACCAO_LENGTH)){
                        // Both rq28 checks can fire for the same row when fraccao has quotes and
                        // is longer than 5 characters.
                        result.add(new DeclValidationMessage("rq28",getPathToTableFields(TABLE_NAME,row,4),
                                new String[] { getPathToTableFields(TABLE_NAME,row,4) }, new String[] { String.valueOf(row) }));
                    } // fim regra R28

                    // Regra R214 (Obrigatória - Predios + Quadro_M01)
                    if (((!StringUtil.isEmpty(subMotivo)) && (SubMotivo.isPHFaseBlocoSeguintes(subMotivo))) && (!StringUtil.isEmpty(fraccao))){
                        // PH fase/bloco seguintes forbids a fraccao. Divisão/união de fracções,
                        // below, requires one. Both messages also point at the submotivo field of
                        // Quadro 1.
                        result.add(new DeclValidationMessage("rq214",getPathToTableFields(TABLE_NAME,row,4),
                                                            new String[] { getPathToTableFields(TABLE_NAME,row,4), "aRosto.qQuadro1.fsubMotivo" }, new String[] { String.valueOf(row) }));
                    } // fim regra R214
                    // Regra R214 para outros submotivos (Obrigatória - Predios + Quadro_M01)
                    if (((!StringUtil.isEmpty(subMotivo)) && (SubMotivo.isDivisaoUniaoFraccoes(subMotivo))) && (StringUtil.isEmpty(fraccao))){
                        result.add(new DeclValidationMessage("rq214",getPathToTableFields(TABLE_NAME,row,4),
                                                            new String[] { getPathToTableFields(TABLE_NAME,row,4), "aRosto.qQuadro1.fsubMotivo" }, new String[] { String.valueOf(row) }));
                    } // fim regra R214

                } else if (RUSTICO.equals(tipo)) { // prédio rústico
                    // Regra R212 (Obrigatória - Predios)
                    if (!StringUtil.isEmpty(fraccao)){
                        result.add(new DeclValidationMessage("rq212",getPathToTableFields(TABLE_NAME,row,4),
                                new String[] { getPathToTableFields(TABLE_NAME,row,4) }, new String[] { String.valueOf(row) }));
                    } // fim regra R212
                    // Regra R210 (Obrigatória - Predios)
                    if ((!StringUtil.isEmpty(seccao)) && StringUtil.hasQuotes(seccao)){
                        result.add(new DeclValidationMessage("rq210",getPathToTableFields(TABLE_NAME,row,5),
                                new String[] { getPathToTableFields(TABLE_NAME,row,5) }, new String[] { String.valueOf(row) }));
                    } // fim regra R210
                    // Regra R210
                    if ((!StringUtil.isEmpty(seccao)) && (seccao.length() > SECCAO_LENGTH)){
                        result.add(new DeclValidationMessage("rq210",getPathToTableFields(TABLE_NAME,row,5),
                                new String[] { getPathToTableFields(TABLE_NAME,row,5) }, new String[] { String.valueOf(row) }));
                    } // fim regra R210
                    // Regra R213 (Obrigatória - Predios)
                    if ((!StringUtil.isEmpty(arvore)) && (arvore.length() > ARVCOL_LENGTH)){
                        result.add(new DeclValidationMessage("rq213",getPathToTableFields(TABLE_NAME,row,6),
                                new String[] { getPathToTableFields(TABLE_NAME,row,6) }, new String[] { String.valueOf(row) }));
                    } // fim regra R213
                    // Regra R215 (Obrigatória - Predios + Quadro_M01)
                    if ((!StringUtil.isEmpty(subMotivo)) && (SubMotivo.isDivUniaoFraccoes13PhFaseBloco16(subMotivo))){
                        // Every rustico row gets rq215 when the submotivo matches, whatever the
                        // row contains.
                        result.add(new DeclValidationMessage("rq215",getPathToTableFields(TABLE_NAME,row,4),
                                                             new String[] { getPathToTableFields(TABLE_NAME,row,4), "aRosto.qQuadro1.fsubMotivo" }, new String[] { String.valueOf(row) }));
                    } // fim regra R215
                }
                // row advances only after every rule, so messages carry the 1-based position of
                // the row.
                ++row;
            }
            // se nao encontrou nenhum erro então proceder a validar submotivos divisões e união de frações
            if (result.isEmpty()){
                // The cross-row rules run only when no message was added above. This also
                // guarantees that every row has a non-empty tipo, freguesia and artigo.
                validateSubMotivos1316(predios, subMotivo, result);
            }
        } else {
            // Regra R20 (Obrigatória - Quadro 2)
            result.add(new DeclValidationMessage("rq20",linkToQuadro,new String[] {}));
        } // fim regra R20

        return result;
    }

    /**
      * Permite verificar as regras relacionadas com os submotivos:
      *   + R216 Obrigatória  - Predios + Quadro_M01
      *   + R217 Obrigatória  - Predios + Quadro_M01
      */
    private void validateSubMotivos1316(EventList<Predio_Linha> predios, final String subMotivo, ValidationResult result){
        // An empty submotivo skips both R216 and R217.
        if (! StringUtil.isEmpty(subMotivo)) {
            // Regra R216 (Obrigatória - Predios + Quadro_M01)
            if ((SubMotivo.isPHFaseBlocoSeguintes(subMotivo)) && (predios.size() > 1)){
                // PH fase/bloco seguintes allows at most one row in the table.
                result.add(new DeclValidationMessage("rq216",linkToQuadro, new String[] {"aRosto.qQuadro1.fsubMotivo","aRosto.qQuadro2"}));
            } // fim da regra R216

            // Regra R217 (Obrigatória - Predios + Quadro_M01)
            if (SubMotivo.isDivisaoUniaoFraccoes(subMotivo)){
                // somente temos de correr as linhas se o submotivo for para fracoes
                String tmpTipo = new String(); // tab. predios
                // All three start empty. Because each row is known to have non-empty tipo,
                // freguesia and artigo, only the first row fills them.
                String tmpLocalizacao = new String(); // tab. predios
                String tmpArtigo = new String(); // tab. predios
                for (final Predio_Linha predio : predios){
                    // tipo do prédio
                    final String tipo = predio.getTipo();
                    // localização do prédio
                    final String locallizacao = predio.getFreguesia();
                    // artigo
                    final String artigo = predio.getArtigo();
                    if (StringUtil.isEmpty(tmpTipo) && StringUtil.isEmpty(tmpLocalizacao) && StringUtil.isEmpty(tmpArtigo)){
                        // iniciar variaveis tmp
                        tmpTipo = tipo;
                        tmpLocalizacao = locallizacao;
                        tmpArtigo = artigo;
                    }else {
                        // Each row is compared with the row before it, so every row must share
                        // tipo, freguesia and artigo. One rq217 is added per differing pair: rows
                        // A, A, B, A give two messages.
                        if ((!tmpTipo.equals(tipo)) || (!tmpLocalizacao.equals(locallizacao)) || (!tmpArtigo.equals(artigo))){
                            result.add(new DeclValidationMessage("rq217",linkToQuadro, new String[] {"aRosto.qQuadro1.fsubMotivo","aRosto.qQuadro2"}));
                        }
                        tmpTipo = tipo;
                        tmpLocalizacao = locallizacao;
                        tmpArtigo = artigo;
                    }
                } // fim do ciclo de linhas da tabela 'predios'
            } // fim da regra R217
        }
    }

    /**
     * Always returns an empty result. The Quadro 2 rules run only through validateQuadro2.
     */
    @Override
    public ValidationResult validate(final Quadro2 obj){
        final ValidationResult result = new ValidationResult();
        return result;
    }

}
